package pch.apps.pchsweeps.utils.ad

import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl

@Suppress("DEPRECATION")
internal class TrackModalAcceptOldTrackCompletable(
        private val helper: AdMoPubRewardedVideoHelperImpl,
        private val eventName: String) : Function<UserTypePermission, Any> {
    override fun apply(t: UserTypePermission): Any {
            return TickerUtils.a((helper.logService as LogServiceImpl).logRewardedVideoAccept(eventName, t))
        }
}
