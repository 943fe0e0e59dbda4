/*
 * Turns a location type into the ad log service's rewarded modal accept call for the stored event
 * name, and returns that call's result typed as Any.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl

internal class TrackModalAcceptNewTrackCompletable(
        private val helper: AdMoPubRewardedVideoHelperImpl,
        private val eventName: String) : Function<BaseLogService.CentralBusinessLocationType, Any> {
    override fun apply(t: BaseLogService.CentralBusinessLocationType): Any {
        // The cast requires the helper's adLogService to be an AdLogServiceImpl; otherwise apply
        // throws ClassCastException.
        return (helper.adLogService as AdLogServiceImpl)
                .logRewardedModalAccept(eventName, t)
    }
}
