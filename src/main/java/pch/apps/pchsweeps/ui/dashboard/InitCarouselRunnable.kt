/*
 * When run, scrolls the fragment's carousel to the pager's current item, passing true to
 * scrollToPosition; the item is read at run time, not at construction.
 */
package pch.apps.pchsweeps.ui.dashboard

import androidx.viewpager.widget.ViewPager
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard

internal class InitCarouselRunnable(private val pager: ViewPager, missions: CarouselMissions, actionAfterScroll: Int, cards: List<MissionCard>, private val fragment: DashboardFragment, fullUpdate: Boolean, recreate: Boolean) : Runnable {
	override fun run() {
		fragment.scrollToPosition(pager.currentItem, true)
	}
}
