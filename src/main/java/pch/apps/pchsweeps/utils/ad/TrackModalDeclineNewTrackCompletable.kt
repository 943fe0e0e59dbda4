/*
 * Turns a location type into the ad log service's rewarded modal decline call for the event name,
 * and returns the result typed as Any, so callers must cast it.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl

internal class TrackModalDeclineNewTrackCompletable(
        val helper: AdMoPubRewardedVideoHelperImpl,
        val eventName: String) : Function<BaseLogService.CentralBusinessLocationType, Any> {
    override fun apply(t: BaseLogService.CentralBusinessLocationType): Any {
        // Throws ClassCastException unless helper.adLogService is an AdLogServiceImpl.
        return (helper.adLogService as AdLogServiceImpl)
                .logRewardedModalDecline(eventName, t)
    }
}
