/*
 * Builds the adLogService start entry for one app load manager. It creates interstitial AppNexus
 * base data carrying the content path and resolves a location type through the use case. It then
 * calls logStart with the event id, ad unit id, duration and a null argument.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

internal class StartTrackMapper(private val parent: StartTrackFunction, private val permission: UserTypePermission) : Function<AppLoadManager, CompletableSource> {

    override fun apply(appLoadManager: AppLoadManager): CompletableSource {
        // Get the base information for the ad
        val baseData = AdBaseData(
                AdLogService.AdType.INTERSTITIAL,
                AdLogService.AdProvider.APP_NEXUS,
                parent.contentPath
        )

        val locationType = parent.useCase.resolveLocationType(permission, appLoadManager, parent.eventId)

        // The same cast precondition as the request mapper applies: adLogService must be an
        // AdLogServiceImpl, or apply throws.
        return (parent.useCase.adLogService as AdLogServiceImpl)
                .logStart(baseData, parent.eventId, parent.adUnitId, parent.durationSeconds, null, locationType)
    }

}
