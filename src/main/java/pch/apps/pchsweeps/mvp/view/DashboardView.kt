/*
 * Declares what a presenter can ask of the dashboard: bind carousel missions, toggle completed
 * missions and the daily prize, request refreshes, and check whether the fragment is active or a
 * content path is running.
 */
package pch.apps.pchsweeps.mvp.view

import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions

/**
 * The dashboard screen as its presenter drives it.
 */
interface DashboardView : View {

    fun isFragmentActive(): Boolean

    /**
     * The four Boolean flags are separate, so a caller can animate the carousel, animate the
     * missions, reset and animate the transition independently on each bind.
     */
    fun bindCarousel(info: CarouselMissions, animateCarousel: Boolean, animateMissions: Boolean,
                     resetCarousel: Boolean, animateTransition: Boolean)

    fun hideCoachingLayer()

    fun showHideCompletedMissions(show: Boolean, animate: Boolean)

    fun updateDailyPrizeEnabled(isDailyPrizeEnabled: Boolean)

    fun isContentPathBeingExecuted(): Boolean

    fun requestRefresh(force: Boolean)

    fun notifyMainActivityReady()

    fun setPathStatusDetails(pathName: String, pathType: String, carouselId: String)
}
