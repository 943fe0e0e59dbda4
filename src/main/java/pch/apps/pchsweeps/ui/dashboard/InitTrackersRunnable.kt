/*
 * Refreshes the dashboard's mission colors and its two mission trackers from the carousel card
 * under the pager. It does nothing unless the fragment reports itself active. Otherwise it maps
 * the pager's current item to a carousel index and reads that card's relative mission to choose
 * which MissionInfo supplies the colors. It then passes each tracker view its own mission info,
 * the same carousel index and a fourth value. All views are looked up through the fragment each
 * time it runs.
 */
package pch.apps.pchsweeps.ui.dashboard

import androidx.viewpager.widget.ViewPager
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfoImpl
import pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView

class InitTrackersRunnable(
    private val carouselMissions: CarouselMissions,
    private val missionOneInfo: MissionInfo,
    private val missionTwoInfo: MissionInfo,
    private val fragment: DashboardFragment
) : Runnable {

    override fun run() {
        if (!fragment.isFragmentActive()) return
        // The casts to the concrete implementations throw ClassCastException for any other
        // CarouselMissions or card type, and a carousel index past the end of the list throws
        // IndexOutOfBoundsException.
        val missionCards: List<MissionCard> = (carouselMissions as CarouselMissionsImpl).cards
        // A missing pager falls back to item 0, which toCarouselIndex still converts.
        val pager = fragment.getFragmentViewById(R.id.pager) as ViewPager?
        val card =
            missionCards[fragment.toCarouselIndex(pager?.currentItem ?: 0)] as MissionCardImpl

        // The card currently shown decides which mission's info is selected
        val mission: CarouselMissions.MissionNumber = card.relativeMissionByCarousel
        // Any mission other than MISSION1 selects missionTwoInfo.
        fragment.applyMissionColors(
            if ((
                            mission ===
                                    CarouselMissions.MissionNumber.MISSION1
                                    )
            ) missionOneInfo else missionTwoInfo
        )
        val tracker1 = fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView
        val pager1 = fragment.getFragmentViewById(R.id.pager) as ViewPager?
        fragment.refreshTracker(
            tracker1,
            missionOneInfo,
            fragment.toCarouselIndex(pager1?.currentItem ?: 0),
            0
        )
        // The second tracker gets mission one's carouselNumber as its fourth argument, where the
        // first tracker got 0.
        val tracker2 = fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView
        val pager2 = fragment.getFragmentViewById(R.id.pager) as ViewPager?
        fragment.refreshTracker(
            tracker2,
            missionTwoInfo,
            fragment.toCarouselIndex(pager2?.currentItem ?: 0),
            (missionOneInfo as MissionInfoImpl).carouselNumber
        )
    }
}
