/*
 * Builds the request log entry for one app load manager. The base data is interstitial, AppNexus
 * and the ad unit id, and the location type comes from the use case.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

internal class RequestTrackMapper(private val parent: RequestTrackFunction, private val permission: UserTypePermission) : Function<AppLoadManager, CompletableSource> {

    override fun apply(appLoadManager: AppLoadManager): CompletableSource {
        // Get the base information for the ad
        val baseData = AdBaseData(
                AdLogService.AdType.INTERSTITIAL,
                AdLogService.AdProvider.APP_NEXUS,
                parent.adUnitId
        )

        // The location depends on the permission, the app load manager and the content path, and
        // is resolved through the use case's AppCallBridge call.
        val locationType = parent.useCase.resolveLocationType(permission, appLoadManager, parent.contentPath)

        // The cast requires adLogService to be an AdLogServiceImpl. Any other implementation
        // throws ClassCastException inside apply, and the use case's error predicate then swallows
        // it.
        return (parent.useCase.adLogService as AdLogServiceImpl)
                .logRequest(baseData, parent.contentPath, parent.eventId, locationType)
    }

}
