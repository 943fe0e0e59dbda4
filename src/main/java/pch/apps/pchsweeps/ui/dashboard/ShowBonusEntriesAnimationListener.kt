/*
 * Chains the daily prize bar's mission animation onto a tracker animation. When given the tracker
 * animator, it starts the bar's mission animation with a nested subscriber. If the bar supplies
 * its own animator, both run in one AnimatorSet, which is recorded in the fragment's
 * runningAnimators, and the carousel scrolls to the mission when the set ends. If the bar reports
 * finished instead, the scroll happens at once.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.animation.AnimatorSet
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView
import pch.apps.pchsweeps.ui.dashboard.tracker.AsyncAnimatorSubscriber
import pch.apps.pchsweeps.utils.cons.Constants

class ShowBonusEntriesAnimationListener(
    private val fragment: DashboardFragment,
    private val mission: Constants.Mission,
    private val missionNumber: CarouselMissions.MissionNumber
) : AsyncAnimatorSubscriber {

    /**
     * The outer completion callback is empty, so scrolling to the mission happens only through the
     * nested subscriber below.
     */
    override fun onFinished() {}
    override fun onAnimation(trackerAnimator: Animator) {
        (fragment.getFragmentViewById(
                R.id.barWrapper
            ) as DailyPrizeBarWrapperView)
            .startMissionAnimation(
                6000L, 1000L, mission,
                object :
                    AsyncAnimatorSubscriber {
                    override fun onAnimation(dailyPrizeBarAnimator: Animator) {
                        // Runs the daily prize bar and tracker animations side by side
                        val animSet = AnimatorSet()
                        animSet.playTogether(
                            dailyPrizeBarAnimator
                        )
                        animSet.playTogether(trackerAnimator)
                        animSet.addListener(object : SimpleEndAnimatorListener() {
                            override fun onAnimationDone(
                                animation: Animator
                            ) {
                                fragment.scrollToMission(missionNumber)
                            }
                        })

                        // runningAnimators is nullable; when it is null the set still starts but
                        // is not added to the fragment's list.
                        fragment.runningAnimators?.add(animSet)
                        animSet.start()
                    }

                    override fun onFinished() {
                        fragment.scrollToMission(missionNumber)
                    }
                })
    }
}
