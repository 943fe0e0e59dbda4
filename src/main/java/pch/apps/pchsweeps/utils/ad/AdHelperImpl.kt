/*
 * Logs an AppNexus interstitial request, then opens a banner screen from the activity held by the
 * injected ActivityHandler. The log call is started before the activity check, so logging happens
 * whether or not a screen can be opened. Orientation picks the landscape or portrait screen class,
 * and the arguments travel as Intent extras under fixed string keys that the receiving screen must
 * read. The result comes back through that activity's onActivityResult.
 */
package pch.apps.pchsweeps.utils.ad

import android.content.Intent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pch.apps.pchsweeps.controllers.AdServeController
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialRequestUseCase
import pch.apps.pchsweeps.ui.web.AppNexusBannerViewLandscapeActivity
import pch.apps.pchsweeps.ui.web.AppNexusBannerViewPortraitActivity

class AdHelperImpl @Inject constructor(
        private val activityHandler: ActivityHandler,
        private val logAppNexusInterstitialRequestUseCase: LogAppNexusInterstitialRequestUseCase
) : AdHelper,CBLUtil {


    /**
     * If no activity is attached, nothing is launched, but the request is still logged and its
     * completion is not awaited and an error is ignored.
     */
    fun showAppNexusBanner(allowedIncent: Boolean, encAid: String, pid: String, orientation: String?, age: Int, title: String, contentPath: String, actionName: String, plainGmt: String, adType: AdServeController.AdType, updateUser: Boolean, timeout: Int) {

        // log the AppNexus interstitial request
        logAppNexusInterstitialRequestUseCase.track(pid, contentPath, actionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})

        val activity = activityHandler.activity ?: return

        // Only the exact, case-sensitive "Landscape" selects landscape; null, "landscape" or any
        // other value opens the portrait screen.
        val intent = if (orientation == "Landscape")
            Intent(activity, AppNexusBannerViewLandscapeActivity::class.java)
        else
            Intent(activity, AppNexusBannerViewPortraitActivity::class.java)

        intent.putExtra("allowedIncent", allowedIncent)
        intent.putExtra("aid", encAid)
        intent.putExtra("pid", pid)
        intent.putExtra("actionName", actionName)
        intent.putExtra("adType", adType)
        intent.putExtra("sendUserData", updateUser)
        intent.putExtra("gmt", plainGmt)
        intent.putExtra("timeOut", timeout)
        // Age and gender are added only when updateUser is true, the same flag sent as
        // "sendUserData"; otherwise neither key is present.
        if (updateUser){
            intent.putExtra("age", age)
            // Case is ignored, so "mr. Lee" gives Male, but "Mrs." and "Mr" lack the "Mr." prefix
            // and give Female.
            if (title.startsWith("Mr.", true)) {
                intent.putExtra("gender", "Male")
            } else {
                intent.putExtra("gender", "Female")
            }
        }
        // 810: request code of the AppNexus banner screen
        activity.startActivityForResult(intent, 810)

    }
}
