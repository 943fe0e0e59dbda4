/*
 * Builds the presenters for the app's fragment screens for Dagger. Each provider method takes its
 * collaborators as parameters, which Dagger resolves by type from other bindings in the component.
 * It passes them to a concrete presenter constructor and returns the result as the presenter
 * interface. The module keeps no state and its methods never call one another, so no call order is
 * required. ActionPathHelper goes to every presenter here, and several types, such as
 * SessionService, AppDataService and FetchRewardsUrlUseCase, are requested by more than one
 * method.
 */
package pch.apps.pchsweeps.dagger.modules

import dagger.Module
import dagger.Provides
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselSetUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.CheckShowCoachingLayerUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelOpenedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.TrackDailyPrizeDoublerShownUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.PopQueueHeadUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.hub_load.HubLoadEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.presenter.AppWallPresenter
import pch.apps.pchsweeps.mvp.presenter.AppWallPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenter
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.FullScreenSweepPresenter
import pch.apps.pchsweeps.mvp.presenter.FullScreenSweepPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenter
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu.ConfigLauncherMainMenuPresenter
import pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu.ConfigLauncherMainMenuPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenter
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenter
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.drop_down.TokenAwardedPresenter
import pch.apps.pchsweeps.mvp.presenter.drop_down.TokenAwardedPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.drop_down.rewards.RewardsDropDownPresenter
import pch.apps.pchsweeps.mvp.presenter.drop_down.rewards.RewardsDropDownPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.TokensStatusDropDownPresenter
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.TokensStatusDropDownPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.UserLevelDropDownPresenter
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.UserLevelDropDownPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.UserLevelUpDropDownPresenter
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.UserLevelUpDropDownPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.drop_down.vip.VipStatusPresenter
import pch.apps.pchsweeps.mvp.presenter.drop_down.vip.VipStatusPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenter
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenterImpl
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * Has no constructor arguments and no fields, so Dagger can create the module itself. The
 * providers are instance methods, not functions of a companion or object, so generated code calls
 * them through that module instance.
 */
@Module
class FragmentPresentersModule {

    /**
     * No scope annotation is present, so Dagger calls this method again for each injection request
     * and every consumer gets a new DashboardPresenterImpl. Binding is by type, not name: the
     * parameter called updateRecentCompletedCPUseCase receives whatever is bound for
     * ContentPathCompletedUseCase. Adding a parameter whose type has no binding makes the
     * component fail to compile.
     */
    @Provides
    fun provideDashboardPresenter (
        pathInterface: ActionPathHelper,
        appDataService: AppDataService,
        sessionService: SessionService,
        vipService: VipService,
        dailyPrizeService: DailyPrizeService,
        logService: LogService,
        trackTileClickUseCase: TrackTileClickUseCase,
        getEntryTypeCPNameUseCase: GetEntryTypeCPNameUseCase,
        popQueueHeadUseCase: PopQueueHeadUseCase,
        carouselSetUpUseCase: CarouselSetUpUseCase,
        updateRecentCompletedCPUseCase: ContentPathCompletedUseCase,
        getCarouselTransitionAnimationUseCase: GetCarouselTransitionAnimationUseCase,
        carouselEventsUseCase: CarouselEventsUseCase,
        hubLoadEventUseCase: HubLoadEventUseCase,
        getSlotsTileDataUseCase: GetSlotsTileDataUseCase,
        refreshCloudVariablesUseCase: RefreshCloudVariablesUseCase,
        testingModeCheckUseCase: TestingModeCheckUseCase,
        checkShowCoachingLayerUseCase: CheckShowCoachingLayerUseCase,
        showTreasureChestUseCase: ShowTreasureChestUseCase,
        dailyPrizeSwivelOpenedUseCase: DailyPrizeSwivelOpenedUseCase,
        exclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase,
        trackDailyPrizeDoublerShownUseCase: TrackDailyPrizeDoublerShownUseCase
    ): DashboardPresenter {
        // Arguments are positional and follow the constructor's order, not this method's parameter
        // list. hubLoadEventUseCase is passed eleventh, before updateRecentCompletedCPUseCase,
        // although it is declared after it above. When editing either list, check the constructor
        // signature, since two parameters of the same type could trade places without a compile
        // error.
        return DashboardPresenterImpl (
            pathInterface, appDataService, sessionService, vipService, dailyPrizeService, logService, trackTileClickUseCase, getEntryTypeCPNameUseCase, popQueueHeadUseCase, carouselSetUpUseCase,
            hubLoadEventUseCase, updateRecentCompletedCPUseCase, getCarouselTransitionAnimationUseCase, carouselEventsUseCase, getSlotsTileDataUseCase, refreshCloudVariablesUseCase,
            testingModeCheckUseCase, checkShowCoachingLayerUseCase, showTreasureChestUseCase, dailyPrizeSwivelOpenedUseCase, exclusiveSweepEventsUseCase, trackDailyPrizeDoublerShownUseCase
        )
    }

    /**
     * The binding is keyed by the AppWallPresenter return type, so injection sites must request
     * the interface; a request for AppWallPresenterImpl is not served by this method.
     */
    @Provides
    fun provideAppWallPresenter (
        pathInterface: ActionPathHelper,
        getAppWallOffersUseCase: GetAppWallOffersUseCase,
        getAppWallStoreUrlUseCase: GetAppWallStoreUrlUseCase,
        logService: LogService
    ) : AppWallPresenter {
        // The four collaborators are passed in their declared order, which must match the
        // constructor's positional parameters.
        return AppWallPresenterImpl (
            pathInterface, getAppWallOffersUseCase, getAppWallStoreUrlUseCase, logService
        )
    }

    /**
     * Shares ExclusiveSweepEventsUseCase with the dashboard and slots home page providers. Dagger
     * resolves it separately for each of them, so whether they see one instance depends on how
     * that type itself is bound.
     */
    @Provides
    fun provideTilesSubscreenPresenter (
        appDataService: AppDataService,
        sessionService: SessionService,
        userDetailsService: UserDetailsService,
        pathInterface: ActionPathHelper,
        trackWallTileUseCase: TrackWallTileUseCase,
        exclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase
    ) : TilesSubscreenPresenter {
        // This call passes the parameters in exactly their declared order, so a new dependency
        // must go into the same slot in both this call and the constructor.
        return TilesSubscreenPresenterImpl (
            appDataService, sessionService, userDetailsService, pathInterface, trackWallTileUseCase, exclusiveSweepEventsUseCase
        )
    }

    /**
     * Receives only path handling plus app data and session services; no use case is injected
     * here.
     */
    @Provides
    fun provideFullScreenSweepPresenter (
        pathInterface: ActionPathHelper,
        appDataService: AppDataService,
        sessionService: SessionService
    ): FullScreenSweepPresenter {
        // The argument order here differs from the slots and tiles providers, where AppDataService
        // comes first, so follow this constructor's own signature rather than copying another
        // call.
        return FullScreenSweepPresenterImpl (
            pathInterface, appDataService, sessionService
        )
    }

    /**
     * TournamentService and MyTrueTime are requested by this provider alone within the module, so
     * their bindings must exist in any component that installs it and injects this presenter.
     */
    @Provides
    fun provideSlotsHomePagePresenter (
        appDataService: AppDataService,
        sessionService: SessionService,
        tournamentService: TournamentService,
        pathInterface: ActionPathHelper,
        myTrueTime: MyTrueTime,
        exclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase
    ) : SlotsHomePagePresenter {
        // Six arguments in declared order; ActionPathHelper sits fourth here, unlike most
        // providers in this module, which take it first.
        return SlotsHomePagePresenterImpl(
            appDataService, sessionService, tournamentService, pathInterface, myTrueTime, exclusiveSweepEventsUseCase
        )
    }

    /**
     * The dev tools presenter gets the same session, app data and daily prize services as the
     * screen presenters, so it works on the same bound instances whenever those services are
     * scoped.
     */
    @Provides
    fun provideDevToolsPresenter (
        pathInterface: ActionPathHelper,
        sessionService: SessionService,
        appDataService: AppDataService,
        dailyPrizeService: DailyPrizeService
    ) : DevToolsPresenter {
        // SessionService precedes AppDataService in this call, the reverse of the dashboard
        // provider.
        return DevToolsPresenterImpl(
            pathInterface, sessionService, appDataService, dailyPrizeService
        )
    }

    /**
     * The parameter is named pathHelper here and pathInterface in earlier providers; both resolve
     * to the same ActionPathHelper binding because Dagger matches by type.
     */
    @Provides
    fun provideVipStatusPresenter (
        pathHelper: ActionPathHelper,
        dailyPrizeService: DailyPrizeService,
        vipService: VipService
    ) : VipStatusPresenter {
        // Passed in declared order: path helper, then the daily prize service, then the VIP
        // service.
        return VipStatusPresenterImpl(
            pathHelper, dailyPrizeService, vipService
        )
    }

    /**
     * Takes SessionService and DailyPrizeService but no use case, unlike the other drop-down
     * presenters below.
     */
    @Provides
    fun provideTokenAwardedPresenter (
        pathHelper: ActionPathHelper,
        sessionService: SessionService,
        dailyPrizeService: DailyPrizeService
    ) : TokenAwardedPresenter {
        // Constructor order follows the parameter list: helper, session service, daily prize
        // service.
        return TokenAwardedPresenterImpl(
            pathHelper, sessionService, dailyPrizeService
        )
    }

    /**
     * fetchFeaturedRewardUseCase receives the RewardsDropDownUseCase binding; its name does not
     * affect which object Dagger supplies.
     */
    @Provides
    fun provideRewardsDropDownPresenter (
        pathHelper: ActionPathHelper,
        fetchFeaturedRewardUseCase: RewardsDropDownUseCase,
        fetchRewardsUrlUseCase: FetchRewardsUrlUseCase
    ) : RewardsDropDownPresenter {
        // FetchRewardsUrlUseCase is the third argument here, as in the three drop-down providers
        // that follow.
        return RewardsDropDownPresenterImpl(
            pathHelper, fetchFeaturedRewardUseCase, fetchRewardsUrlUseCase
        )
    }

    /**
     * One of four providers in this module that request FetchRewardsUrlUseCase, each pairing it
     * with a different fetch use case.
     */
    @Provides
    fun provideTokensStatusDropDownPresenter (
        pathHelper: ActionPathHelper,
        fetchTokensStatusUseCase: FetchTokensStatusUseCase,
        fetchRewardsUrlUseCase: FetchRewardsUrlUseCase
    ) : TokensStatusDropDownPresenter {
        // Same three-argument pattern as the rewards drop-down: helper, the screen's own fetch use
        // case, then the rewards URL use case.
        return TokensStatusDropDownPresenterImpl(
            pathHelper, fetchTokensStatusUseCase, fetchRewardsUrlUseCase
        )
    }

    /**
     * The level drop-down pairs FetchLevelUseCase with the shared rewards URL use case.
     */
    @Provides
    fun provideUserLevelDropDownPresenter (
        pathHelper: ActionPathHelper,
        fetchLevelUseCase: FetchLevelUseCase,
        fetchRewardsUrlUseCase: FetchRewardsUrlUseCase
    ) : UserLevelDropDownPresenter {
        // The argument order matches the parameter list, with the rewards URL use case last.
        return UserLevelDropDownPresenterImpl(
            pathHelper, fetchLevelUseCase, fetchRewardsUrlUseCase
        )
    }

    /**
     * The level-up drop-down swaps in LevelUpUseCase but otherwise follows the same wiring as the
     * level drop-down.
     */
    @Provides
    fun provideUserLevelUpDropDownPresenter (
        pathHelper: ActionPathHelper,
        levelUpUseCase: LevelUpUseCase,
        fetchRewardsUrlUseCase: FetchRewardsUrlUseCase
    ) : UserLevelUpDropDownPresenter {
        // The three arguments are passed in declared order, matching the other drop-down
        // constructors.
        return UserLevelUpDropDownPresenterImpl(
            pathHelper, levelUpUseCase, fetchRewardsUrlUseCase
        )
    }

    /**
     * The config launcher presenters get only the path helper and use cases, with no service
     * injected directly, so any server or response-saving change goes through those use cases.
     */
    @Provides
    fun provideConfigLauncherMainMenuPresenter (
        actionPathHelper: ActionPathHelper,
        getConfigLauncherMainMenuConfigUseCase: GetConfigLauncherMainMenuConfigUseCase,
        setServerUseCase: SetServerUseCase,
        setSaveResponsesUseCase: SetSaveResponsesUseCase,
        getLoggedExceptionsUseCase: GetLoggedExceptionsUseCase
    ) : ConfigLauncherMainMenuPresenter {
        // The five arguments are passed in declared order; the use case that sets the server and
        // the one that sets response saving are separate types, so each reaches its own slot.
        return ConfigLauncherMainMenuPresenterImpl(
            actionPathHelper, getConfigLauncherMainMenuConfigUseCase, setServerUseCase, setSaveResponsesUseCase, getLoggedExceptionsUseCase
        )
    }

    /**
     * The scenario detail presenter reads its config through one use case and changes the mock
     * endpoint flag through another.
     */
    @Provides
    fun provideScenarioDetailPresenter (
        actionPathHelper: ActionPathHelper,
        getScenarioDetailsConfigUseCase: GetScenarioDetailsConfigUseCase,
        setMockEndpointFlagUseCase: SetMockEndpointFlagUseCase
    ) : ScenarioDetailPresenter {
        // The helper comes first, then the read use case, then the flag-setting use case, matching
        // the parameter list.
        return ScenarioDetailPresenterImpl(
            actionPathHelper, getScenarioDetailsConfigUseCase, setMockEndpointFlagUseCase
        )
    }

}
