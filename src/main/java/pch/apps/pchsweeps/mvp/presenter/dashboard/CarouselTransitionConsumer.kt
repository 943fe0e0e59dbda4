/*
 * Reacts to a CarouselTransition from an RxJava stream on the attached dashboard fragment. An
 * empty source only shows the completed missions. Otherwise it builds one image description from
 * the target, upper-cased and followed by "!". It plays the source as a star-burst animation
 * through the activity, with an ExecuteCarouselTransitionListener wrapping the fragment.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import android.graphics.Bitmap
import pch.apps.pchsweeps.R
import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.model.CarouselTransition
import pch.apps.pchsweeps.ui.animations.widgets.common.ImageInfo
import pch.apps.pchsweeps.ui.dashboard.ExecuteCarouselTransitionListener
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment

class CarouselTransitionConsumer(var presenter: DashboardPresenterImpl) : Consumer<CarouselTransition> {
    override fun accept(t: CarouselTransition) {
        // Nothing happens when no view is attached, and the cast throws if the attached view is
        // not a DashboardFragment.
        presenter.attachedView?.let {
            //start carousel transition animations
            val fragment = it as DashboardFragment
            val animationName = t.source
            val userName = t.target
            if (animationName.isEmpty()) {
                fragment.showHideCompletedMissions(true, true)
            } else {
                val imageInfos = ArrayList<ImageInfo>()
                imageInfos.add(ImageInfo(
                    arrayListOf(userName.toUpperCase() + "!"),
                    R.color.white,
                    115f,
                    fragment.getString(R.string.fonts_roboto_regular),
                    "Username_txt.png",
                    692,
                    136,
                    0f,
                    null,
                    Bitmap.Config.ARGB_8888,
                    1f
                ))
                // If the fragment has no mainActivity, no animation plays and the listener is
                // never created.
                fragment.mainActivity?.playStarBurst(animationName, imageInfos,
                    ExecuteCarouselTransitionListener(
                        fragment))
            }
        }
    }
}
