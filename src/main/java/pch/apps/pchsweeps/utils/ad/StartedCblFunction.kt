/*
 * Maps a central business location to a call that logs the ad start for an RxJava 2 chain, joining
 * the stored event with the response time from the in-progress data.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Function
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl

internal class StartedCblFunction(private val progressData: AdMoPubRewardedVideoHelperImpl.AdInProgressData, val helper: AdMoPubRewardedVideoHelperImpl, private val event: AdEvent) : Function<BaseLogService.CentralBusinessLocationType, Any> {
    @Throws(Exception::class)
    override fun apply(cbl: BaseLogService.CentralBusinessLocationType): Any{
        // responseTime goes through toFloat to fill the time argument, just as logComplete
        // receives a Float duration.
        return (helper.adLogService as AdLogServiceImpl).logStart(
            event.toAdBaseData(),
            event.contentPath,
            event.action, progressData.responseTime.toFloat(),
            event.providerData,
            cbl
        )
    }
}
