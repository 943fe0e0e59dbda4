/*
 * Binds the Presenter base to DashboardView and adds lifecycle and timed-refresh callbacks,
 * carousel logging entry points, and hooks for opening and closing the daily prize swivel.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.model.OpenDailyPrizeSwivelScenario
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.DashboardView

/**
 * The dashboard's presenter: loads the carousel and tiles, logs carousel events and reacts to the
 * timed refreshes.
 */
interface DashboardPresenter : Presenter<DashboardView> {

    fun initData(forceFlag: Boolean)

    fun hideLoading()

    fun onStop()

    fun onAppLoadExpired()

    fun onMidnight()

    fun onUiRefresh()

    fun setRegInProgress(isRegInProgressParam: Boolean)

    /**
     * The card is nullable, so implementations must accept a completion logged with no card.
     */
    fun logMissionComplete(missionCard: MissionCard?, contentPathExecuted: String, contentType: String)

    /**
     * Unlike logCarouselEvent, this also passes an optional dictionary and card properties, plus
     * the content path and type; either nullable argument may be absent.
     */
    fun sendCarouselEvent(carouselEvent: String, relativeMissionNumberByCarousel: CarouselMissions.MissionNumber,
                          dictionary: Map<String, Any>?, cardProperties: CarouselCardProperties?,
                          contentPathExecuted: String, contentType: String)

    /**
     * Identifies the mission by a global ID string rather than by a MissionCard.
     */
    fun logCarouselEvent(carouselEvent: String, relativeMissionNumberByCarousel: CarouselMissions.MissionNumber, globalMissionID: String)

    fun openDailyPrizeSwivel(scenario: OpenDailyPrizeSwivelScenario)

    fun onDailyPrizeModalClosed(alreadyShowedLayer: Boolean, isValid: Boolean)
}
