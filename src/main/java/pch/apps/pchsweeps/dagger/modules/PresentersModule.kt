/*
 * Binds each presenter interface used by the MVP screens to its concrete implementation, so Dagger
 * can inject presenters by interface type. Each @Provides method takes its dependencies as
 * parameters, which Dagger resolves from other bindings in the same component, and forwards them
 * to the Impl constructor; the module itself keeps no state. No provider here carries a scope
 * annotation, so Dagger calls the method again and builds a new presenter on every injection
 * request instead of reusing one. Every provider requires an ActionPathHelper. A parameter type
 * with no binding in the component stops Dagger's code generation, so such errors appear at build
 * time, not at runtime.
 */
package pch.apps.pchsweeps.dagger.modules

import dagger.Module
import dagger.Provides
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallCloseUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallOfferSelectUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppWallUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.RestoreAppWallUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email.VerifyEmailUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ForceUpdateCarouselUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselListUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.GetPromoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.AbruptEndGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdFailOverEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialDismissedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialErrorUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialStartUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase
import pch.apps.pchsweeps.mvp.presenter.AppNexusBannerViewPresenter
import pch.apps.pchsweeps.mvp.presenter.AppNexusBannerViewPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenter
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenter
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.ProcessingAnimationPresenter
import pch.apps.pchsweeps.mvp.presenter.ProcessingAnimationPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenter
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.dev_tools.SlotsWinActivityPresenter
import pch.apps.pchsweeps.mvp.presenter.dev_tools.SlotsWinActivityPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.game.InstantWinGamePresenter
import pch.apps.pchsweeps.mvp.presenter.game.InstantWinGamePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.game.ScratchGamePresenter
import pch.apps.pchsweeps.mvp.presenter.game.ScratchGamePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.game.TokenAwardActivityPresenter
import pch.apps.pchsweeps.mvp.presenter.game.TokenAwardActivityPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillGameActivityPresenter
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillGameActivityPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.modal.DoublerAlertCompletePresenter
import pch.apps.pchsweeps.mvp.presenter.modal.DoublerAlertCompletePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.secret_spot.SecretSpotPresenter
import pch.apps.pchsweeps.mvp.presenter.secret_spot.SecretSpotPresenterImpl
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper

/**
 * The class has no constructor parameters or fields, so Dagger can create the module instance
 * itself; everything it produces comes from the provider methods, which receive all their inputs
 * as arguments.
 */
@Module
class PresentersModule {

    /**
     * Passes ActionPathHelper, StartSweepsUseCase and SweepsEntryAnimInitUseCase to the Impl in
     * the order they are declared. The three types differ, so if the Impl constructor's parameter
     * order changes and this call does not, compilation fails instead of silently swapping
     * arguments.
     */
    @Provides
    fun createProcessingAnimationPresenter(pathInterface: ActionPathHelper,
                                           startSweepsUseCase: StartSweepsUseCase,
                                           sweepsEntryAnimInitUseCase: SweepsEntryAnimInitUseCase):
        ProcessingAnimationPresenter = ProcessingAnimationPresenterImpl(pathInterface,
                                                                        startSweepsUseCase,
                                                                        sweepsEntryAnimInitUseCase)

    /**
     * Needs only ActionPathHelper; because the declared return type is the interface, classes that
     * inject TokenAwardActivityPresenter receive a TokenAwardActivityPresenterImpl without
     * referring to it.
     */
    @Provides
    fun createTokenAwardActivityPresenter(pathInterface: ActionPathHelper): TokenAwardActivityPresenter
            = TokenAwardActivityPresenterImpl(pathInterface)

    /**
     * The largest binding in the module: MainActivityPresenterImpl receives preferences, services,
     * the two MoPub ad helpers and a long run of use cases, all forwarded positionally in exactly
     * the order declared here. Adding or removing a dependency therefore means changing three
     * places together: this parameter list, the argument list below, and the Impl constructor.
     * Every type in the list is distinct, so a count or order mismatch fails to compile. The promo
     * parameter is spelled with its fully qualified name, which is the same PromoService type as
     * the import at the top of the file.
     */
    @Provides
    fun createMainActivityPresenter(appPref: AppPref,
                                    sessionService: SessionService,
                                    signOutUseCase: SignOutUseCase,
                                    appDataService: AppDataService,
                                    pathInterface: ActionPathHelper,
                                    promoSystemService: pch.apps.pchsweeps.mvp.domain.services.promo.PromoService,
                                    resourceHandler: ResourceHandler,
                                    adMoPubInterstitialHelper: AdMoPubInterstitialHelper,
                                    adMoPubRewardedVideoHelper: AdMoPubRewardedVideoHelper,
                                    enqueueAllUseCase: EnqueueAllUseCase,
                                    clearQueueUseCase: ClearQueueUseCase,
                                    abruptEndGameUseCase: AbruptEndGameUseCase,
                                    showAdPreferenceUseCase: ShowAdPreferenceUseCase,
                                    completeGameUseCase: CompleteGameUseCase,
                                    logService: LogService,
                                    vipService: VipService,
                                    verifyEmailUseCase: VerifyEmailUseCase,
                                    registrationEventsUseCase: RegistrationEventsUseCase,
                                    setFirstTimeDateRegistrationTypeUseCase: SetFirstTimeDateRegistrationTypeUseCase,
                                    onPromoLinkDetectedUseCase: OnPromoLinkDetectedUseCase,
                                    validatePromoActivityUseCase: ValidatePromoActivityUseCase,
                                    showTreasureChestUseCase: ShowTreasureChestUseCase,
                                    logUserOpensAppFirstTimeUseCase: LogUserOpensAppFirstTimeUseCase,
                                    trackHeaderViewClickUseCase: TrackHeaderViewClickUseCase,
                                    carouselEventsUseCase: CarouselEventsUseCase,
                                    trackUserSessionEventUseCase: TrackUserSessionEventUseCase,
                                    trackSessionPopUpUseCase: TrackSessionPopUpUseCase,
                                    logAdFailOverEventUseCase: LogAdFailOverEventUseCase,
                                    logAppNexusInterstitialDismissedUseCase: LogAppNexusInterstitialDismissedUseCase,
                                    logAppNexusInterstitialErrorUseCase: LogAppNexusInterstitialErrorUseCase,
                                    logAppNexusInterstitialStartUseCase: LogAppNexusInterstitialStartUseCase,
                                    trackWallTileUseCase: TrackWallTileUseCase,
                                    errorEventUseCase: ErrorEventUseCase,
                                    exclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase,
                                    trackMixPanelStartedUseCase: TrackMixPanelStartedUseCase,
                                    getPromoUseCase: GetPromoUseCase): MainActivityPresenter =
            MainActivityPresenterImpl(appPref,
                                      sessionService,
                                      signOutUseCase,
                                      appDataService,
                                      pathInterface,
                                      promoSystemService,
                                      resourceHandler,
                                      adMoPubInterstitialHelper,
                                      adMoPubRewardedVideoHelper,
                                      enqueueAllUseCase,
                                      clearQueueUseCase,
                                      abruptEndGameUseCase,
                                      showAdPreferenceUseCase,
                                      completeGameUseCase,
                                      logService,
                                      vipService,
                                      verifyEmailUseCase,
                                      registrationEventsUseCase,
                                      setFirstTimeDateRegistrationTypeUseCase,
                                      onPromoLinkDetectedUseCase,
                                      validatePromoActivityUseCase,
                                      showTreasureChestUseCase,
                                      logUserOpensAppFirstTimeUseCase,
                                      trackHeaderViewClickUseCase,
                                      carouselEventsUseCase,
                                      trackUserSessionEventUseCase,
                                      trackSessionPopUpUseCase,
                                      logAdFailOverEventUseCase,
                                      logAppNexusInterstitialDismissedUseCase,
                                      logAppNexusInterstitialErrorUseCase,
                                      logAppNexusInterstitialStartUseCase,
                                      trackWallTileUseCase,
                                      errorEventUseCase,
                                      exclusiveSweepEventsUseCase,
                                      trackMixPanelStartedUseCase,
                                      getPromoUseCase)

    /**
     * This has the same single-dependency shape as the token-award provider:
     * SlotsWinActivityPresenterImpl gets only ActionPathHelper.
     */
    @Provides
    fun createSlotsWinActivityPresenter(pathInterface: ActionPathHelper): SlotsWinActivityPresenter =
        SlotsWinActivityPresenterImpl(pathInterface)

    /**
     * Combines GameService and SessionService with SkillBasedGameOverUseCase and
     * TrackWallTileUseCase. TrackWallTileUseCase is also injected into the main activity
     * presenter. Because these providers are unscoped, whether both presenters receive the same
     * TrackWallTileUseCase object depends on that use case's own binding, not on this module.
     */
    @Provides
    fun createSkillGameActivityPresenter(pathInterface: ActionPathHelper,
                                         gameService: GameService,
                                         sessionService: SessionService,
                                         skillBasedGameOverUseCase: SkillBasedGameOverUseCase,
                                         trackWallTileUseCase: TrackWallTileUseCase):
        SkillGameActivityPresenter = SkillGameActivityPresenterImpl(pathInterface,
                                                                    gameService,
                                                                    sessionService,
                                                                    skillBasedGameOverUseCase,
                                                                    trackWallTileUseCase)

    /**
     * This provider and the instant-win one after it have the same shape: ActionPathHelper,
     * AppPref, ClaimCashPrizeUseCase, and a game-specific start use case in last place. AppPref is
     * named preferences here but appPref in the main activity provider. Dagger matches only by
     * type, so the names have no effect on which object is injected.
     */
    @Provides
    fun createScratchGamePresenter(pathInterface: ActionPathHelper,
                                   preferences: AppPref,
                                   claimCashPrizeUseCase: ClaimCashPrizeUseCase,
                                   startScratchCardGameUseCase: StartScratchCardGameUseCase):
        ScratchGamePresenter = ScratchGamePresenterImpl(pathInterface,
                                                        preferences,
                                                        claimCashPrizeUseCase,
                                                        startScratchCardGameUseCase)

    /**
     * This differs from the scratch-card provider only in its last dependency,
     * StartInstantWinGameUseCase instead of StartScratchCardGameUseCase.
     */
    @Provides
    fun createInstantWinGamePresenter(pathInterface: ActionPathHelper,
                                      preferences: AppPref,
                                      claimCashPrizeUseCase: ClaimCashPrizeUseCase,
                                      startInstantWinGameUseCase: StartInstantWinGameUseCase):
        InstantWinGamePresenter = InstantWinGamePresenterImpl(pathInterface,
                                                              preferences,
                                                              claimCashPrizeUseCase,
                                                              startInstantWinGameUseCase)

    /**
     * The parameter is called pathHelper here and pathInterface in the earlier providers. Both
     * resolve to the one unqualified ActionPathHelper binding, because a component can hold only
     * one binding per unqualified type.
     */
    @Provides
    fun createLaunchPresenter(pathHelper: ActionPathHelper,
                              appDataService: AppDataService): LaunchPresenter =
            LaunchPresenterImpl(pathHelper, appDataService)

    /**
     * SecretSpotPresenterImpl receives AppDataService and DailyPrizeService, then the carousel
     * list, path and force-update use cases, the testing-mode check and toggle use cases, and
     * finally the coaching-layer reset and next-treasure-chest use cases. All ten types are
     * distinct, so a positional mistake against the constructor is caught at compile time.
     */
    @Provides
    fun createSecretSpotPresenter(pathHelper: ActionPathHelper,
                                  appDataService: AppDataService,
                                  dailyPrizeService: DailyPrizeService,
                                  getCarouselListUseCase: GetCarouselListUseCase,
                                  getCarouselPathUseCase: GetCarouselPathUseCase,
                                  forceUpdateCarouselUseCase: ForceUpdateCarouselUseCase,
                                  testingModeCheckUseCase: TestingModeCheckUseCase,
                                  toggleTestingModeUseCase: ToggleTestingModeUseCase,
                                  resetCoachingLayerExperienceUseCase: ResetCoachingLayerExperienceUseCase,
                                  setNextTreasureChestExperienceUseCase: SetNextTreasureChestExperienceUseCase):
        SecretSpotPresenter = SecretSpotPresenterImpl(pathHelper,
                                                      appDataService,
                                                      dailyPrizeService,
                                                      getCarouselListUseCase,
                                                      getCarouselPathUseCase,
                                                      forceUpdateCarouselUseCase,
                                                      testingModeCheckUseCase,
                                                      toggleTestingModeUseCase,
                                                      resetCoachingLayerExperienceUseCase,
                                                      setNextTreasureChestExperienceUseCase)

    /**
     * The doubler-alert presenter takes only the path helper and SessionService, forwarded in that
     * order.
     */
    @Provides
    fun createDoublerAlertCompletePresenter(pathHelper: ActionPathHelper,
                                            sessionService: SessionService):
            DoublerAlertCompletePresenter = DoublerAlertCompletePresenterImpl(pathHelper,
                                                                              sessionService)

    /**
     * The banner presenter takes the path helper, LogService and SessionService. LogService is
     * also a dependency of the main activity presenter, and whether the two share one instance
     * depends on LogService's own binding.
     */
    @Provides
    fun createAppNexusBannerViewPresenter(pathHelper: ActionPathHelper,
                                          logService: LogService,
                                          sessionService: SessionService):
            AppNexusBannerViewPresenter = AppNexusBannerViewPresenterImpl(pathHelper,
                                                                          logService,
                                                                          sessionService)

    /**
     * The provides prefix, unlike the create prefix used elsewhere, makes no difference to Dagger,
     * which reads only the annotation and return type. PCHApp itself is not handed on:
     * application::isBackgrounded is a bound reference, so the presenter reads the app's
     * background state at the moment it calls it, not a value fixed when the presenter was built.
     * The argument order differs from the parameter order, with the reference placed fourth,
     * between AppWallCloseUseCase and GetAppWallUseCase. That position must match
     * AppWallPresenterImpl's constructor.
     */
    @Provides
    fun providesAppWallPresenter(pathHelper: ActionPathHelper,
                                 application: PCHApp,
                                 appWallOfferSelectUseCase: AppWallOfferSelectUseCase,
                                 appWallCloseUseCase: AppWallCloseUseCase,
                                 getAppWallUseCase: GetAppWallUseCase,
                                 restoreAppWallUseCase: RestoreAppWallUseCase):
        AppWallPresenter = AppWallPresenterImpl(pathHelper,
                                                appWallOfferSelectUseCase,
                                                appWallCloseUseCase,
                                                application::isBackgrounded,
                                                getAppWallUseCase,
                                                restoreAppWallUseCase)

}
