/*
 * Logs the completion of a dismissed AppNexus interstitial to the ad log service once the
 * AppLoadManager has loaded. DismissedTrackFunction creates one instance per user permission and
 * passes it to flatMapCompletable, so apply runs with the loaded manager. The ad id, content path,
 * source id and display duration all come from that parent.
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

class DismissedTrackCompletableFunction(
        private val parentTrack: DismissedTrackFunction,
        private val userPermission: UserTypePermission
) :
    Function<AppLoadManager, CompletableSource> {

    override fun apply(appLoadManager: AppLoadManager): CompletableSource {

        val adBaseData =
                AdBaseData(AdLogService.AdType.INTERSTITIAL, AdLogService.AdProvider.APP_NEXUS, parentTrack.adId)

        // The cast requires the use case's adLogService to be an AdLogServiceImpl, or apply throws
        // ClassCastException; the business location is computed from the same content path that is
        // logged.
        return (parentTrack.useCase.adLogService as AdLogServiceImpl).logComplete(
                adBaseData,
                parentTrack.contentPath,
                parentTrack.sourceId,
                parentTrack.displayDuration,
                null,
                AppCallBridge.centralBusinessLocationForPath(parentTrack.useCase, userPermission, appLoadManager, parentTrack.contentPath)
        )
    }
}
