/*
 * Maps a central business location to a call that logs the ad as complete, so an RxJava 2 chain
 * that resolves the location first can log the dismissed ad with its duration.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Function
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl

internal class DismissedCblFunction(val duration: Float, val helper: AdMoPubRewardedVideoHelperImpl, private val event: AdEvent) : Function<BaseLogService.CentralBusinessLocationType, Any> {
    @Throws(Exception::class)
    override fun apply(cbl: BaseLogService.CentralBusinessLocationType) : Any{
        // The location and duration vary; every other argument comes from the event passed in at
        // construction.
        return (helper.adLogService as AdLogServiceImpl).logComplete(
            event.toAdBaseData(),
            event.contentPath,
            event.action,
            duration,
            event.providerData,
            cbl
        )
    }

}
