/*
 * Maps a central business location to a call that logs an ad error, for use inside an RxJava 2
 * chain.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Function
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl

internal class NewTrackCblFunction(val helper: AdMoPubRewardedVideoHelperImpl, private val event: AdEvent) :Function<BaseLogService.CentralBusinessLocationType, Any> {
    @Throws(Exception::class)
    override fun apply(cbl: BaseLogService.CentralBusinessLocationType): Any{
        // Unlike logStart and logComplete, this call passes no time or provider data. Only the
        // event's base data, content path and action go with the location.
        return (helper.adLogService as AdLogServiceImpl).logError(
            event.toAdBaseData(),
            event.contentPath,
            event.action,
            cbl
        )
    }
}
