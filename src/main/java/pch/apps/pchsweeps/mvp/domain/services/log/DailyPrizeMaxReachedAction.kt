/*
 * An RxJava Action0 that, when called, logs the fixed DailyPrize_EntryEarned_Max event through
 * AppCallBridge, using the log service's analytics manager and Leanplum setting.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import app.sdk.bridge.AppCallBridge
import rx.functions.Action0

class DailyPrizeMaxReachedAction(private val logService: LogServiceImpl) : Action0 {

    override fun call() {
        // Mask 24: the last two flags take their default values
        AppCallBridge.logEventWithDefaults(
                logService.mAnalyticsManager,
                "DailyPrize_EntryEarned_Max",
                logService.isLeanplumEnabled(),
                false)
    }

}
