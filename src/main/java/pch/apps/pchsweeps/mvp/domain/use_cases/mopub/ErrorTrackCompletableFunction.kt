/*
 * Logs a failed AppNexus interstitial to the ad log service once the AppLoadManager has loaded.
 * ErrorTrackFunction creates one instance per user permission and passes it to flatMapCompletable.
 * Unlike the dismissed flow, no duration or null argument is sent, only the ad data, path, source
 * id and business location.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import app.sdk.bridge.AppCallBridge
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

class ErrorTrackCompletableFunction(
        private val parentTrack: ErrorTrackFunction,
        private val userPermission: UserTypePermission
) :
    Function<AppLoadManager, CompletableSource> {

    override fun apply(appLoadManager: AppLoadManager): CompletableSource {

        val adBaseData =
                AdBaseData(AdLogService.AdType.INTERSTITIAL, AdLogService.AdProvider.APP_NEXUS, parentTrack.adId)

        // The adLogService must be an AdLogServiceImpl, or the cast throws ClassCastException
        // inside apply.
        return (parentTrack.useCase.adLogService as AdLogServiceImpl).logError(
                adBaseData,
                parentTrack.contentPath,
                parentTrack.sourceId,
                AppCallBridge.centralBusinessLocationForPath(parentTrack.useCase, userPermission, appLoadManager, parentTrack.contentPath)
        )
    }
}
