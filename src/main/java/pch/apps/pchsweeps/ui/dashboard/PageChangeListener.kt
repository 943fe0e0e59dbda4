/*
 * Drives the dashboard carousel from ViewPager page events. While daily prizes can show, scrolling
 * sets the page transformer's rotation direction and pauses transformer updates, and reaching the
 * idle state turns updates back on. Selecting a page syncs the data set index, the selected card,
 * mission selection and carousel binding. Settling plays a bulb sound while the splash screen
 * shows.
 */
package pch.apps.pchsweeps.ui.dashboard

import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import androidx.viewpager.widget.ViewPager
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfoImpl
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import timber.log.Timber

internal class PageChangeListener(private val fragment: DashboardFragment, private val pageTransformer: ZoomOutPageTransformer, private val cards: List<MissionCard>) : ViewPager.OnPageChangeListener {

	private var previousPosition = -1

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		val offset = 0.5f

		// Below half a page with more than 1 pixel moved, rotation is forward: offset 0.3 at 200
		// pixels gives false, while 0.7, or any offset at 0 or 1 pixels, gives true.
		if (offset > positionOffset && positionOffsetPixels > 1) {
			if (fragment.canShowDailyPrize) {
				pageTransformer.reverseRotation = false
				fragment.transformerUpdateEnabled = false
			}
		} else {
			if (fragment.canShowDailyPrize) {
				pageTransformer.reverseRotation = true
				fragment.transformerUpdateEnabled = false
			}
		}
	}

	override fun onPageSelected(newIndex: Int) {
		if (fragment.isFragmentActive()) {
			val pager = fragment.getFragmentViewById(R.id.pager) as ViewPager
			val dataSet = pager.currentItem

			// The returned index becomes the previous position for the next selection.
			previousPosition = fragment.computeDataSetIndex(previousPosition, dataSet)
			val mainIndex = fragment.toCarouselIndex(newIndex)
			// toCarouselIndex must map into cards, or this lookup throws.
			val selectedCard = cards[mainIndex]
			fragment.notifyMissionCard(selectedCard)

			val presenter = fragment.requirePresenter as DashboardPresenterImpl

			(presenter.carouselMissions!!.mission1Info as MissionInfoImpl).setSelected(false)
			(presenter.carouselMissions!!.mission2Info as MissionInfoImpl).setSelected(false)

			// Both missions are deselected first, so the rebind starts with no mission selected.
			presenter.attachedView?.bindCarousel(presenter.carouselMissions!!, false, true, false, false)

			fragment.lastCarouselPosition = newIndex

			fragment.scrollToMissionNumber(CarouselMissions.MissionNumber.NONE, newIndex)
		}
	}

	override fun onPageScrollStateChanged(state: Int) {
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			// mainActivity must be non-null here, and programmatic scrolls stay silent.
			if (fragment.mainActivity!!.isSplashShowing() && !fragment.programmaticScroll) {
				Timber.d("Settling - Playing Sound!")
				(fragment.mSoundPlayer as SoundPoolPlayerImpl).playSound(R.raw.spinner_bulb)
			}
		}

		if (state == ViewPager.SCROLL_STATE_IDLE) {
			Timber.d("Scroll State is idle!")
			fragment.transformerUpdateEnabled = true
		}
	}
}
