/*
 * Presenter for the secret spot screen. Each request runs a use case or service on the io
 * scheduler, switches to the Android main thread, and passes the result to a small callback object
 * that updates the view or only logs. Most subscriptions are handed to addSubscription, but
 * resetCoachingLayers returns its Disposable to the caller. onViewInit zips three sources into a
 * ViewInitHolder and then starts the flag lookup in getLeanPlumVariables. Several injected
 * interfaces are cast to their Impl classes, so those exact classes must be supplied.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import com.robinhood.ticker.TickerUtils.toV2Observable
import com.robinhood.ticker.TickerUtils.toV2Single
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ForceUpdateCarouselUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselListUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TreasureChestCase
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.view.SecretSpotView
import pch.apps.pchsweeps.utils.ActionPathHelper

class SecretSpotPresenterImpl(
        helper: ActionPathHelper,
        val appDataService: AppDataService,
        val dailyPrizeService: DailyPrizeService,
        private val getCarouselListUseCase: GetCarouselListUseCase,
        private val getCarouselPathUseCase: GetCarouselPathUseCase,
        private val forceUpdateCarouselUseCase: ForceUpdateCarouselUseCase,
        private val testingModeCheckUseCase: TestingModeCheckUseCase,
        private val toggleTestingModeUseCase: ToggleTestingModeUseCase,
        val resetCoachingLayerExperienceUseCase: ResetCoachingLayerExperienceUseCase,
        private val setNextTreasureChestExperienceUseCase: SetNextTreasureChestExperienceUseCase
) : Rx2PresenterImpl<SecretSpotView>(helper), SecretSpotPresenter {

    /**
     * Sets tcc as the next treasure chest experience, then dismisses everything on the view; an
     * error only prints its stack trace.
     */
    override fun setNextTreasureChest(tcc: TreasureChestCase) {
        addSubscription((setNextTreasureChestExperienceUseCase as SetNextTreasureChestExperienceUseCaseImpl).setNextExperience(tcc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.dismissAll()
                }, { it.printStackTrace() }))
    }

    /**
     * This subscription is not passed to addSubscription, so the caller holds the returned
     * Disposable; success does nothing and errors print their stack trace.
     */
    override fun resetCoachingLayers(): Disposable
            = resetCoachingLayerExperienceUseCase.resetExperience()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })


    /**
     * Forces the carousel to carouselPath; on completion the spot is hidden, and on error only a
     * debug line is logged.
     */
    override fun updateCurrentCarouselPath(carouselPath: String) {
        addSubscription(forceUpdateCarouselUseCase.forceCarouselUpdate(carouselPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CurrentCarouselPathAction(this),
                        CurrentCarouselPathErrorConsumer))
    }

    /**
     * Flips testing mode, and the emitted state goes to the view's setSpotEnabled.
     */
    override fun onTestToggleClick() {
        addSubscription((toggleTestingModeUseCase as ToggleTestingModeUseCaseImpl).toggle().toV2Single()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TestingModeToggleConsumer(this),
                        TestingModeToggleErrorConsumer)
        )
    }

    /**
     * One zipped result for onViewInit, holding the carousel paths, the selected path and the
     * testing flag, in the order setSpotOptions takes them.
     */
    data class ViewInitHolder(
            val carouselList: List<String>,
            val pathSelected: String,
            val isTestingModeOn: Boolean)

    /**
     * The view gets its options only after all three sources have emitted. Zip pairs emissions by
     * index and stops at the shortest source, and the testing flag comes from a Single, so at most
     * one holder is produced. An error in any source goes to ViewInitErrorConsumer.
     */
    override fun onViewInit() {
        /**
         * The carousel paths are looked up from the loaded app data, so they are only available
         * after that load.
         */
        val availableCarousels = appDataService.loadAppLoadManager(false, false)
                .flatMap { getCarouselListUseCase.getCarouselPaths(it) }.toV2Observable()
                .subscribeOn(Schedulers.io())
        /**
         * The cast is unchecked, so a non-String item fails only later, at the String cast in
         * ViewInitCombiner.
         */
        @Suppress("UNCHECKED_CAST")
        val currentCarousel = ((getCarouselPathUseCase as GetCarouselPathUseCaseImpl).getCarouselPath().toV2Observable() as Observable<String>)
                .subscribeOn(Schedulers.io())
        val testingModeOn = (testingModeCheckUseCase as TestingModeCheckUseCaseImpl).isTestingModeOn().toV2Single().toObservable()
                .subscribeOn(Schedulers.io())

        addSubscription(Observable.zip(availableCarousels, currentCarousel, testingModeOn,
                ViewInitCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewInitConsumer(this), ViewInitErrorConsumer))

        /**
         * Runs right away rather than after the zip, so both requests are in flight at the same
         * time.
         */
        getLeanPlumVariables()
    }

    /**
     * Zips the three daily prize flags into one text through LeanPlumObsCombiner and shows it on
     * the view; errors are only logged.
     */
    fun getLeanPlumVariables() {
        addSubscription(Observable.zip(dailyPrizeService.isAnimatedBtnEnabled,
                dailyPrizeService.isAutoshowModalEnabled,
                dailyPrizeService.isSpecialEventModalEnabled,
                LeanPlumObsCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LeanPlumResultConsumer(this),
                        LeanPlumErrorConsumer))
    }

    /**
     * Read from the Impl's appDataDAO on each access, so it requires an AppDataServiceImpl.
     */
    val platform: String get() = (appDataService as AppDataServiceImpl).appDataDAO.platform

    val clientVersion: String get() = (appDataService as AppDataServiceImpl).appDataDAO.platformVersion
}
