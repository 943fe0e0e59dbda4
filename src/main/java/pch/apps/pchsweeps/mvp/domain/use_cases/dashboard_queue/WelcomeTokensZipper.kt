package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.rewards.WelcomeTokensResult
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.functions.Func2

/**
 * Changes and returns the same result object rather than a new one.
 */
object WelcomeTokensZipper : Func2<WelcomeTokensResult,AppLoadManager, WelcomeTokensResult> {
    override fun call(result: WelcomeTokensResult,  appLoadManager: AppLoadManager): WelcomeTokensResult {
        // copies the pop-up auto close time onto the result, 0 when it is not configured
        result.timeOut = appLoadManager.gameData?._appData?.rewardePopUpAutoCloseTime ?: 0
        return result
    }
}
