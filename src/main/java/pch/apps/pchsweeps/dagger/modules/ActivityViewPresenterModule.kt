/*
 * Supplies Dagger with a way to build each presenter interface by calling its implementation's
 * constructor with dependencies that Dagger takes from the rest of the object graph. Dagger reads
 * each provider's parameter list, resolves every parameter by its type (parameter names play no
 * part), and passes the values straight into the matching constructor. No provider carries a scope
 * annotation, so Dagger calls the method again for every injection site that asks for a presenter
 * and each site gets its own instance. All sixteen providers take an ActionPathHelper, and several
 * also share SessionService, AppDataService and the registration and session-tracking use cases.
 */
package pch.apps.pchsweeps.dagger.modules

import dagger.Module
import dagger.Provides
import pch.apps.pchsweeps.mvp.domain.services.analytics.UserManagerService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService
import pch.apps.pchsweeps.mvp.domain.services.log.slots.SlotsLogService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SetPasswordFetchUserDetailsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitFullRegUpgradeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToFullRegUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToMiniRegPlusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.VerificationPstsupTriesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelHelpClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelMoreInfoClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeBarFetchContentUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeFetchPendingMessagesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeOnEntriesEarnedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler.FetchDailyDoublerInfoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.FillHamburgerMenuUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.GetHamburgerMenuItemUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.GetVipStatusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.LevelIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarFetchUserDetailsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarInitialCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.RewardsIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.TokensIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.VipIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.GetAfterSpinActionUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.InitMachineUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHamburgerMenuTapUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.OpenTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackChestAnimationStartUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackInitAnimationUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase
import pch.apps.pchsweeps.mvp.presenter.ForgotPasswordPresenter
import pch.apps.pchsweeps.mvp.presenter.ForgotPasswordPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.HeaderViewPresenter
import pch.apps.pchsweeps.mvp.presenter.HeaderViewPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.SetPasswordPresenter
import pch.apps.pchsweeps.mvp.presenter.SetPasswordPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.UserLoginPresenter
import pch.apps.pchsweeps.mvp.presenter.UserLoginPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.authentication.FullRegistrationPresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.FullRegistrationPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusPresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusUpgradePresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusUpgradePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.authentication.ValidateEmailViewPresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.ValidateEmailViewPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.daily_doubler.DailyDoublerPresenter
import pch.apps.pchsweeps.mvp.presenter.daily_doubler.DailyDoublerPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizeBottomBarPresenter
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizeBottomBarPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenter
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.hamburger_menu.HamburgerMenuPresenter
import pch.apps.pchsweeps.mvp.presenter.hamburger_menu.HamburgerMenuPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.nav_bar.NavBarPresenter
import pch.apps.pchsweeps.mvp.presenter.nav_bar.NavBarPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.registration.SilverRegEmailDetectedPresenter
import pch.apps.pchsweeps.mvp.presenter.registration.SilverRegEmailDetectedPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenter
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.splash.SplashPresenter
import pch.apps.pchsweeps.mvp.presenter.splash.SplashPresenterImpl
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * A Dagger module with no constructor arguments, so Dagger can create it on its own. Each
 * provider's return type is the key it binds. If another module also binds one of these presenter
 * interfaces in the same component, the graph fails to compile with a duplicate binding. If any
 * parameter type here has no binding anywhere, the graph fails with a missing binding.
 */
@Module
class ActivityViewPresenterModule {

    /**
     * Binds DailyPrizePresenter to a new DailyPrizePresenterImpl built from nine dependencies. The
     * arguments are passed by position, so their order must follow the constructor's parameter
     * order. Because the nine types are all different, a constructor reorder without a matching
     * change here fails to compile rather than silently swapping values.
     */
    @Provides
    fun createDailyPrizePresenter(
        pathInterface: ActionPathHelper,
        dailyPrizeService: DailyPrizeService,
        appDataService: AppDataService,
        sessionService: SessionService,
        myTrueTime: MyTrueTime,
        preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
        trackHeaderViewClickUseCase: TrackHeaderViewClickUseCase,
        dailyPrizeSwivelMoreInfoClickUseCase: DailyPrizeSwivelMoreInfoClickUseCase,
        dailyPrizeSwivelHelpClickUseCase: DailyPrizeSwivelHelpClickUseCase
    ): DailyPrizePresenter =
        DailyPrizePresenterImpl(
            pathInterface,
            dailyPrizeService,
            appDataService,
            sessionService,
            myTrueTime,
            preBankDailyPrizeEntriesService,
            trackHeaderViewClickUseCase,
            dailyPrizeSwivelMoreInfoClickUseCase,
            dailyPrizeSwivelHelpClickUseCase
        )

    /**
     * Binds SilverRegEmailDetectedPresenter to a new implementation that needs only app data, the
     * session and path handling. The order here differs from the order used by the daily prize
     * presenter. That is fine because each call follows its own constructor's parameter list, not
     * a shared convention.
     */
    @Provides
    fun createSilverRegEmailDetectedPresenter(
        appDataService: AppDataService,
        sessionService: SessionService,
        pathInterface: ActionPathHelper
    ): SilverRegEmailDetectedPresenter =
        SilverRegEmailDetectedPresenterImpl(
            appDataService,
            sessionService,
            pathInterface
        )

    /**
     * Binds DailyPrizeBottomBarPresenter, the largest of the daily prize providers with ten
     * dependencies. It uses EnqueueAllUseCase, MyTrueTime and PreBankDailyPrizeEntriesService, the
     * same types handed to the daily prize presenter. This module does not decide whether both
     * presenters get the same objects; that depends on how those types are bound elsewhere in the
     * component.
     */
    @Provides
    fun createDailyPrizeBottomBarPresenter(
        pathInterface: ActionPathHelper,
        dailyPrizeService: DailyPrizeService,
        sessionService: SessionService,
        enqueueAllUseCase: EnqueueAllUseCase,
        myTrueTime: MyTrueTime,
        getCarouselMissionDPBonusesUseCase: GetCarouselMissionDPBonusesUseCase,
        preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
        dailyPrizeOnEntriesEarnedUseCase: DailyPrizeOnEntriesEarnedUseCase,
        dailyPrizeFetchPendingMessagesUseCase: DailyPrizeFetchPendingMessagesUseCase,
        dailyPrizeBarFetchContentUseCase: DailyPrizeBarFetchContentUseCase
    ): DailyPrizeBottomBarPresenter =
        DailyPrizeBottomBarPresenterImpl(
            pathInterface,
            dailyPrizeService,
            sessionService,
            enqueueAllUseCase,
            myTrueTime,
            getCarouselMissionDPBonusesUseCase,
            preBankDailyPrizeEntriesService,
            dailyPrizeOnEntriesEarnedUseCase,
            dailyPrizeFetchPendingMessagesUseCase,
            dailyPrizeBarFetchContentUseCase
        )

    /**
     * Binds DailyDoublerPresenter. It reuses DailyPrizeService and SessionService and adds a
     * single use case, FetchDailyDoublerInfoUseCase. Because the provider is unscoped, each screen
     * that injects this presenter receives a separate instance.
     */
    @Provides
    fun createDailyDoublerPresenter(
        pathInterface: ActionPathHelper,
        dailyPrizeService: DailyPrizeService,
        sessionService: SessionService,
        fetchDailyDoublerInfoUseCase: FetchDailyDoublerInfoUseCase
    ): DailyDoublerPresenter =
        DailyDoublerPresenterImpl(
            pathInterface,
            dailyPrizeService,
            sessionService,
            fetchDailyDoublerInfoUseCase
        )

    /**
     * Binds ValidateEmailViewPresenter with only two dependencies. The email-verification start-up
     * is handled by InitVerifyEmailUseCase rather than by SessionService directly, so this
     * provider does not request the session.
     */
    @Provides
    fun createValidateEmailViewPresenter(
        pathInterface: ActionPathHelper,
        initVerifyEmailUseCase: InitVerifyEmailUseCase
    ): ValidateEmailViewPresenter =
        ValidateEmailViewPresenterImpl(
            pathInterface,
            initVerifyEmailUseCase
        )

    /**
     * Binds NavBarPresenter to an implementation driven by seven nav bar use cases plus
     * ActionPathHelper. The parameter named pathHelper resolves to the same binding as
     * pathInterface in the other providers, because Dagger matches on type. The local name
     * navBarUserDetailsUseCase holds the NavBarFetchUserDetailsUseCase binding.
     */
    @Provides
    fun createNavBarPresenter(
        pathHelper: ActionPathHelper,
        navBarUserDetailsUseCase: NavBarFetchUserDetailsUseCase,
        vipIconClickUseCase: VipIconClickUseCase,
        getVipStatusUseCase: GetVipStatusUseCase,
        navBarInitialCheckUseCase: NavBarInitialCheckUseCase,
        levelIconClickUseCase: LevelIconClickUseCase,
        rewardsIconClickUseCase: RewardsIconClickUseCase,
        tokensIconClickUseCase: TokensIconClickUseCase
    ): NavBarPresenter =
        NavBarPresenterImpl(
            pathHelper,
            navBarUserDetailsUseCase,
            vipIconClickUseCase,
            getVipStatusUseCase,
            navBarInitialCheckUseCase,
            levelIconClickUseCase,
            rewardsIconClickUseCase,
            tokensIconClickUseCase
        )

    /**
     * Binds HamburgerMenuPresenter. Filling the menu, looking up an item and tracking a tap are
     * each supplied as a separate use case. As a result, this presenter gets no service types
     * directly from this module.
     */
    @Provides
    fun createHamburgerMenuPresenter(
        pathHelper: ActionPathHelper,
        trackHamburgerMenuTapUseCase: TrackHamburgerMenuTapUseCase,
        fillHamburgerMenuUseCase: FillHamburgerMenuUseCase,
        getHamburgerMenuItemUseCase: GetHamburgerMenuItemUseCase
    ): HamburgerMenuPresenter =
        HamburgerMenuPresenterImpl(
            pathHelper,
            trackHamburgerMenuTapUseCase,
            fillHamburgerMenuUseCase,
            getHamburgerMenuItemUseCase
        )

    /**
     * Binds UserLoginPresenter with ten dependencies. AppPref, RefreshCloudVariablesUseCase and
     * LogService are injected here alongside the session and tracking use cases; the splash
     * presenter also takes all three. TrackSignOutUseCase is passed only to this presenter; none
     * of the other presenters built here receives it.
     */
    @Provides
    fun createUserLoginPresenter(
        sessionService: SessionService,
        appPref: AppPref,
        appDataService: AppDataService,
        pathInterface: ActionPathHelper,
        enqueueAllUseCase: EnqueueAllUseCase,
        refreshCloudVariablesUseCase: RefreshCloudVariablesUseCase,
        logService: LogService,
        preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
        trackUserSessionEventUseCase: TrackUserSessionEventUseCase,
        trackSignOutUseCase: TrackSignOutUseCase
    ): UserLoginPresenter =
        UserLoginPresenterImpl(
            sessionService,
            appPref,
            appDataService,
            pathInterface,
            enqueueAllUseCase,
            refreshCloudVariablesUseCase,
            logService,
            preBankDailyPrizeEntriesService,
            trackUserSessionEventUseCase,
            trackSignOutUseCase
        )

    /**
     * Binds FullRegistrationPresenter. It shares RegistrationEventsUseCase and
     * TrackUserSessionEventUseCase with the two mini registration providers below. It is the only
     * one of the three that also takes InitFullRegUpgradeUseCase and UpgradeToFullRegUseCase.
     */
    @Provides
    fun createFullRegistrationPresenter(
        pathInterface: ActionPathHelper,
        upgradeToFullRegUseCase: UpgradeToFullRegUseCase,
        initFullRegUpgradeUseCase: InitFullRegUpgradeUseCase,
        registrationEventsUseCase: RegistrationEventsUseCase,
        enqueueAllUseCase: EnqueueAllUseCase,
        trackUserSessionEventUseCase: TrackUserSessionEventUseCase
    ): FullRegistrationPresenter =
        FullRegistrationPresenterImpl(
            pathInterface,
            upgradeToFullRegUseCase,
            initFullRegUpgradeUseCase,
            registrationEventsUseCase,
            enqueueAllUseCase,
            trackUserSessionEventUseCase
        )

    /**
     * Binds MiniRegPlusPresenter. It has the same shape as the full registration provider, except
     * that MiniRegPlusUseCase and VerificationPstsupTriesUseCase replace the two full registration
     * use cases. Arguments still go in the constructor's own order.
     */
    @Provides
    fun createMiniRegPlusPresenter(
        pathInterface: ActionPathHelper,
        miniRegPlusUseCase: MiniRegPlusUseCase,
        enqueueAllUseCase: EnqueueAllUseCase,
        verificationPstsupTriesUseCase: VerificationPstsupTriesUseCase,
        registrationEventsUseCase: RegistrationEventsUseCase,
        trackUserSessionEventUseCase: TrackUserSessionEventUseCase
    ): MiniRegPlusPresenter =
        MiniRegPlusPresenterImpl(
            pathInterface,
            miniRegPlusUseCase,
            enqueueAllUseCase,
            verificationPstsupTriesUseCase,
            registrationEventsUseCase,
            trackUserSessionEventUseCase
        )

    /**
     * Binds MiniRegPlusUpgradePresenter. Unlike the two registration providers above, it takes
     * SessionService directly and does not take EnqueueAllUseCase. The ActionPathHelper parameter
     * is named actionPathHelper here, but it resolves by type exactly as in the other providers.
     */
    @Provides
    fun createMiniRegPlusUpgradePresenter(
        actionPathHelper: ActionPathHelper,
        sessionService: SessionService,
        upgradeToMiniRegPlusUseCase: UpgradeToMiniRegPlusUseCase,
        registrationEventsUseCase: RegistrationEventsUseCase,
        trackUserSessionEventUseCase: TrackUserSessionEventUseCase
    ): MiniRegPlusUpgradePresenter =
        MiniRegPlusUpgradePresenterImpl(
            actionPathHelper,
            sessionService,
            upgradeToMiniRegPlusUseCase,
            registrationEventsUseCase,
            trackUserSessionEventUseCase
        )

    /**
     * Binds HeaderViewPresenter. TrackHeaderViewClickUseCase is also given to the daily prize
     * presenter, so header clicks are tracked through the same use case type in both places.
     * ShowAdPreferenceUseCase is requested only here.
     */
    @Provides
    fun createHeaderViewPresenter(
        appDataService: AppDataService,
        showAdPreferenceUseCase: ShowAdPreferenceUseCase,
        trackHeaderViewClickUseCase: TrackHeaderViewClickUseCase,
        pathInterface: ActionPathHelper
    ): HeaderViewPresenter =
        HeaderViewPresenterImpl(
            appDataService,
            showAdPreferenceUseCase,
            trackHeaderViewClickUseCase,
            pathInterface
        )

    /**
     * Binds ForgotPasswordPresenter to an implementation built from only the three core
     * dependencies: app data, session and path handling. The call passes them in the same order as
     * the parameters it receives.
     */
    @Provides
    fun createForgotPasswordPresenter(
            appDataService: AppDataService,
            sessionService: SessionService,
            pathInterface: ActionPathHelper): ForgotPasswordPresenter =
        ForgotPasswordPresenterImpl(
                appDataService,
                sessionService,
                pathInterface)

    /**
     * Binds SetPasswordPresenter. Beyond the core dependencies, it takes a user-details fetch use
     * case, logging and two tracking use cases. TrackSessionPopUpUseCase appears only in this
     * provider.
     */
    @Provides
    fun createSetPasswordPresenter(
            sessionService: SessionService,
            pathInterface: ActionPathHelper,
            appDataService: AppDataService,
            setPasswordFetchUserDetailsUseCase: SetPasswordFetchUserDetailsUseCase,
            logService: LogService,
            trackSessionPopUpUseCase: TrackSessionPopUpUseCase,
            trackUserSessionEventUseCase: TrackUserSessionEventUseCase): SetPasswordPresenter =
        SetPasswordPresenterImpl(
                sessionService,
                pathInterface,
                appDataService,
                setPasswordFetchUserDetailsUseCase,
                logService,
                trackSessionPopUpUseCase,
                trackUserSessionEventUseCase
        )

    /**
     * Binds SplashPresenter, the provider with the most dependencies (twenty), which covers app
     * start, treasure chest display and tracking, promo links, sign-out and install tracking. The
     * parameter trackSessionService has the type TrackUserVisitUseCase, and that is the value
     * passed in sixteenth position. Parameter names do not affect what Dagger injects, so only the
     * type and position determine what the constructor receives.
     */
    @Provides
    fun createSplashPresenter(
            pathInterface: ActionPathHelper,
            appPref: AppPref,
            appDataService: AppDataService,
            sessionService: SessionService,
            logService: LogService,
            userManagerService: UserManagerService,
            enqueueAllUseCase: EnqueueAllUseCase,
            refreshCloudVariablesUseCase: RefreshCloudVariablesUseCase,
            setFirstTimeDateRegistrationTypeUseCase:
            SetFirstTimeDateRegistrationTypeUseCase,
            showTreasureChestUseCase: ShowTreasureChestUseCase,
            logUserOpensAppFirstTimeUseCase:
            LogUserOpensAppFirstTimeUseCase,
            signOutUseCase: SignOutUseCase,
            openTreasureChestUseCase: OpenTreasureChestUseCase,
            onPromoLinkDetectedUseCase: OnPromoLinkDetectedUseCase,
            promoService: PromoService,
            trackSessionService: TrackUserVisitUseCase,
            trackUserSessionEventUseCase: TrackUserSessionEventUseCase,
            trackInstallEventUseCase: TrackInstallEventUseCase,
            trackAnimationInit: TrackInitAnimationUseCase,
            trackChestAnimationStartUseCase: TrackChestAnimationStartUseCase
    ): SplashPresenter =
            SplashPresenterImpl(
                    pathInterface,
                    appPref,
                    appDataService,
                    sessionService,
                    logService,
                    userManagerService,
                    enqueueAllUseCase,
                    refreshCloudVariablesUseCase,
                    setFirstTimeDateRegistrationTypeUseCase,
                    showTreasureChestUseCase,
                    logUserOpensAppFirstTimeUseCase,
                    signOutUseCase,
                    openTreasureChestUseCase,
                    onPromoLinkDetectedUseCase,
                    promoService,
                    trackSessionService,
                    trackUserSessionEventUseCase,
                    trackInstallEventUseCase,
                    trackAnimationInit,
                    trackChestAnimationStartUseCase
            )

    /**
     * Binds SlotMachinesPresenter with fourteen dependencies. It is the only provider that
     * requests TournamentService, SlotsLogService, GameLogService and the three slot machine use
     * cases, which handle starting the machine, spinning it and choosing the follow-up action
     * after a spin. The twelfth argument, spinMachineUseCase, must stay right after
     * initMachineUseCase to match the constructor.
     */
    @Provides
    fun createSlotMachinesPresenter(
            pathInterface: ActionPathHelper,
            appPref: AppPref,
            tournamentService: TournamentService,
            sessionService: SessionService,
            dailyPrizeService: DailyPrizeService,
            appDataService: AppDataService,
            myTrueTime: MyTrueTime,
            logService: LogService,
            slotsLogService: SlotsLogService,
            gameLogService: GameLogService,
            initMachineUseCase: InitMachineUseCase,
            spinMachineUseCase: SpinMachineUseCase,
            getAfterSpinActionUseCase: GetAfterSpinActionUseCase,
            trackMixPanelStartedUseCase: TrackMixPanelStartedUseCase
    ): SlotMachinesPresenter =
            SlotMachinesPresenterImpl(
                    pathInterface,
                    appPref,
                    tournamentService,
                    sessionService,
                    dailyPrizeService,
                    appDataService,
                    myTrueTime,
                    logService,
                    slotsLogService,
                    gameLogService,
                    initMachineUseCase,
                    spinMachineUseCase,
                    getAfterSpinActionUseCase,
                    trackMixPanelStartedUseCase
            )
}
