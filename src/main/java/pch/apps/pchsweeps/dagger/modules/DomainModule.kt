/*
 * Builds the app's domain services by handing persistence objects, preferences, analytics and time
 * helpers to each service implementation and returning it as its interface type. Some factories
 * need services made by others, so the caller must build those first. For example, SessionService
 * goes into AppDataService, which goes with TokenBankService into GameService, which goes into
 * TournamentService. Most logging services take the same three inputs: the AppLoadManager, the
 * AnalyticsManagerEngine and MyTrueTime. The module keeps no state of its own, so any sharing of a
 * DAO or service between two products depends only on what the caller passes in.
 */
package pch.apps.pchsweeps.dagger.modules

import com.google.gson.Gson

import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogService
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogService
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogService
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.slots.SlotsLogService
import pch.apps.pchsweeps.mvp.domain.services.log.slots.SlotsLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogService
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotMachinesService
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotMachinesServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAO
import pch.apps.pchsweeps.persistence.appwall.AppWallDao
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO
import pch.apps.pchsweeps.persistence.carousel.CarouselDAO
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAO
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAO
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAO
import pch.apps.pchsweeps.persistence.device.DeviceDAO
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache
import pch.apps.pchsweeps.persistence.game.GameDAO
import pch.apps.pchsweeps.persistence.local.StorageDao
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDAO
import pch.apps.pchsweeps.persistence.promo.PromoDAO
import pch.apps.pchsweeps.persistence.rewards.RewardsDAO
import pch.apps.pchsweeps.persistence.slotgames.SlotMachinesDao
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAO
import pch.apps.pchsweeps.persistence.tournament.TournamentDao
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDao
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO
import pch.apps.pchsweeps.persistence.vip.VipDAO
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueue

/**
 * Has no fields and no caching, so each method builds a new implementation object on every call;
 * calling a factory twice gives two separate services.
 */
class DomainModule {

    /**
     * SessionService is an input to createAppDataService, createVipService and
     * createCoachingLayerService, so it has to exist before any of them. It shares AuthenticateDAO
     * with createRegistrationService and UserDetailsDAO with createUserDetailsService and
     * createRewardsService.
     */
    fun createSessionService(appPref: AppPref,
        authenticateDAO: AuthenticateDAO,
        userDetailsDAO: UserDetailsDAO,
        gson: Gson,
        analyticsManagerEngine: AnalyticsManagerEngine,
        cloudVariablesDao: CloudVariablesDao,
        appDataDAO: AppDataDAO,
        myTrueTime: MyTrueTime
    ): SessionService {
        return SessionServiceImpl(
            appPref,
            authenticateDAO,
            userDetailsDAO,
            gson,
            analyticsManagerEngine,
            cloudVariablesDao,
            appDataDAO,
            myTrueTime
        )
    }

    /**
     * Takes the same three inputs as the other feature log factories below. Only the
     * implementation class differs, so a new log service can copy this shape.
     */
    fun createAppWallLogService(
        appLoadManager: AppLoadManager,
        analyticsManagerEngine: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): AppWallLogService {
        return AppWallLogServiceImpl(appLoadManager, analyticsManagerEngine, myTrueTime)
    }

    /**
     * Same input set as the app wall log factory; the analytics parameter is named
     * analyticsManager here but has the same type.
     */
    fun createCustomPopupLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): CustomPopupLogService {
        return CustomPopupLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    fun createDailyPrizeLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): DailyPrizeLogService {
        return DailyPrizeLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    /**
     * ErrorLogService follows the same three-input pattern and does not take the ExceptionCache
     * that createConfigLauncherService uses.
     */
    fun createErrorLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): ErrorLogService {
        return ErrorLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    fun createExclusiveSweepLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): ExclusiveSweepLogService {
        return ExclusiveSweepLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    fun createHubLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): HubLogService {
        return HubLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    fun createNavigationLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): NavigationLogService {
        return NavigationLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    /**
     * SessionLogService is a separate object from the SessionService built by createSessionService
     * and takes none of that service's DAOs.
     */
    fun createSessionLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): SessionLogService {
        return SessionLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    fun createSlotsLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): SlotsLogService {
        return SlotsLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    fun createSplashLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): SplashLogService {
        return SplashLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    /**
     * The last of the shared-pattern log factories in this stretch; createGameLogService and
     * createAdLogService further down follow it too.
     */
    fun createWallTileLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): WallTileLogService {
        return WallTileLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    /**
     * Needs a finished SessionService, so it sits second in the build chain. It shares
     * DailyPrizeDAO with createDailyPrizeService and CarouselDAO with createCarouselService.
     */
    fun createAppDataService(
        appLoadManager: AppLoadManager,
        appPref: AppPref,
        midTierTwoDAO: MidTierTwoDAO,
        appDataDAO: AppDataDAO,
        dailyPrizeDAO: DailyPrizeDAO,
        sessionService: SessionService,
        contentPathDataDAO: ContentPathDataDAO,
        carouselDAO: CarouselDAO
    ): AppDataService {
        // Arguments go in the same order as this method's parameters, so adding a constructor
        // parameter means extending both lists in step.
        return AppDataServiceImpl(
            appLoadManager,
            appPref,
            midTierTwoDAO,
            appDataDAO,
            dailyPrizeDAO,
            sessionService,
            contentPathDataDAO,
            carouselDAO
        )
    }

    /**
     * Needs both AppDataService and TokenBankService, so createSessionService,
     * createAppDataService and createTokenBankService must run first. Its result then feeds
     * createTournamentService.
     */
    fun createGameService(
        gameDAO: GameDAO,
        appPref: AppPref,
        appDataService: AppDataService,
        tokenBankService: TokenBankService
    ): GameService {
        // The services are passed as tokenBankService then appDataService, the reverse of this
        // method's parameter list. Keep this order when editing.
        return GameServiceImpl(gameDAO, appPref, tokenBankService, appDataService)
    }

    /**
     * This is the only factory here that receives the application object itself; it also takes the
     * advertising-id helper.
     */
    fun createAppWallService(
        application: PCHApp, appWallDao: AppWallDao, advertisingIdClientHelper: AdvertisingIdClientHelper
    ): AppWallService {
        return AppWallServiceImpl(application, appWallDao, advertisingIdClientHelper)
    }

    fun createPromoService(promoDAO: PromoDAO): PromoService {
        return PromoServiceImpl(promoDAO)
    }

    /**
     * Takes only its DAO, but its result is a required input to createGameService.
     */
    fun createTokenBankService(tokenBankDAO: TokenBankDAO): TokenBankService {
        return TokenBankServiceImpl(tokenBankDAO)
    }

    /**
     * UserDetailsDAO also goes into createSessionService and createRewardsService. Whether these
     * share one instance depends on the caller.
     */
    fun createUserDetailsService(
        userDetailsDAO: UserDetailsDAO, appPref: AppPref
    ): UserDetailsService {
        return UserDetailsServiceImpl(userDetailsDAO, appPref)
    }

    fun createSlotMachinesService(
        appPref: AppPref,
        slotMachinesDao: SlotMachinesDao,
        storageDao: StorageDao
    ): SlotMachinesService {
        // slotMachinesDao goes first here even though appPref is the first parameter; the call
        // follows the constructor, not the declaration.
        return SlotMachinesServiceImpl(slotMachinesDao, appPref, storageDao)
    }

    /**
     * Sits at the end of the longest chain in this module: session, then app data and token bank,
     * then game, then this service.
     */
    fun createTournamentService(
        appPref: AppPref,
        tournamentDao: TournamentDao,
        lifeFeedManager: LifeFeedManager,
        appLoadManager: AppLoadManager,
        gameService: GameService
    ): TournamentService {
        // tournamentDao comes before appPref in the constructor call, the reverse of the parameter
        // list.
        return TournamentServiceImpl(
            tournamentDao,
            appPref,
            lifeFeedManager,
            appLoadManager,
            gameService
        )
    }

    /**
     * Takes both AppDataService and SessionService, so it can only be built after
     * createAppDataService has run.
     */
    fun createVipService(
        appDataService: AppDataService,
        sessionService: SessionService,
        vipDAO: VipDAO
    ): VipService {
        return VipServiceImpl(appDataService, sessionService, vipDAO)
    }

    /**
     * Receives both the general LogService and the feature-specific DailyPrizeLogService, so both
     * log factories must run before this one. Its DailyPrizeDAO also goes into
     * createAppDataService.
     */
    fun createDailyPrizeService(
        dailyPrizeDAO: DailyPrizeDAO,
        appDataService: AppDataService,
        logService: LogService,
        dailyPrizeLogService: DailyPrizeLogService
    ): DailyPrizeService {
        return DailyPrizeServiceImpl(dailyPrizeDAO, appDataService, logService, dailyPrizeLogService)
    }

    /**
     * Wraps the PendingExecutionQueue it is given and takes no other input.
     */
    fun createQueueManagerService(pendingExecutionQueue: PendingExecutionQueue): QueueManagerService {
        return QueueManagerServiceImpl(pendingExecutionQueue)
    }

    /**
     * The parameter list starts with analyticsManager, but the constructor call passes
     * appLoadManager first. The other log factories declare appLoadManager first.
     */
    fun createGameLogService(
        analyticsManager: AnalyticsManagerEngine,
        appLoadManager: AppLoadManager,
        myTrueTime: MyTrueTime
    ): GameLogService {
        return GameLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    /**
     * Unlike the feature log factories, this one takes AppPref and Gson and no MyTrueTime. The
     * trailing comma after the last parameter is allowed in Kotlin.
     */
    fun createLogService(
        analyticsManager: AnalyticsManagerEngine,
        preferences: AppPref,
        gson: Gson,
        appLoadManager: AppLoadManager,
    ): LogService {
        // Arguments follow this method's own parameter order, which starts with the analytics
        // engine rather than the AppLoadManager.
        return LogServiceImpl(analyticsManager, preferences, gson, appLoadManager)
    }

    /**
     * Ad logging uses the same three shared inputs as the other feature log services.
     */
    fun createAdLogService(
        appLoadManager: AppLoadManager,
        analyticsManager: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime
    ): AdLogService {
        return AdLogServiceImpl(appLoadManager, analyticsManager, myTrueTime)
    }

    /**
     * Reads through UserDetailsDAO as well as its own RewardsDAO, so it depends on the same
     * user-details store as createUserDetailsService.
     */
    fun createRewardsService(
        rewardsDAO: RewardsDAO, userDetailsDAO: UserDetailsDAO
    ): RewardsService {
        return RewardsServiceImpl(rewardsDAO, userDetailsDAO)
    }

    /**
     * Its result is needed by createCoachingLayerService. It uses the same CarouselDAO type that
     * createAppDataService receives.
     */
    fun createCarouselService(
        carouselDAO: CarouselDAO
    ): CarouselService {
        return CarouselServiceImpl(carouselDAO)
    }

    /**
     * This is the only factory here that takes the ExceptionCache, alongside its own
     * ConfigLauncherDAO.
     */
    fun createConfigLauncherService(configLauncherDAO: ConfigLauncherDAO, exceptionCache: ExceptionCache): ConfigLauncherService {
        return ConfigLauncherServiceImpl(configLauncherDAO, exceptionCache)
    }

    /**
     * Uses AuthenticateDAO, which createSessionService also takes, together with RegistrationDAO.
     */
    fun createRegistrationService(registrationDAO: RegistrationDAO, authenticateDAO: AuthenticateDAO): RegistrationService {
        return RegistrationServiceImpl(registrationDAO, authenticateDAO)
    }

    /**
     * Takes only RegistrationDAO, the same type that createRegistrationService receives.
     */
    fun createUserRegistrationErrorHandlerService(registrationDAO: RegistrationDAO): UserRegistrationErrorHandlerService {
        return UserRegistrationErrorHandlerServiceImpl(registrationDAO)
    }

    /**
     * Depends on three services made here: AppDataService, SessionService and CarouselService. It
     * can only be built once the session and app-data chain and the carousel factory have run.
     */
    fun createCoachingLayerService(
        appDataService: AppDataService, sessionService: SessionService,
        carouselService: CarouselService, appPref: AppPref
    ): CoachingLayerService {
        return CoachingLayerServiceImpl(appDataService, sessionService, carouselService, appPref)
    }

    /**
     * Takes only its DAO and no other service, so it can be built at any point.
     */
    fun createTreasureChestService(
        treasureChestDao: TreasureChestDao
    ): TreasureChestService {
        return TreasureChestServiceImpl(treasureChestDao)
    }

    /**
     * Built from its own DAO alone. It gets neither DailyPrizeDAO nor DailyPrizeService, so it
     * does not depend on createDailyPrizeService.
     */
    fun createPreBankDailyPrizeEntriesService(
        preBankDailyPrizeEntriesDAO: PreBankDailyPrizeEntriesDAO
    ): PreBankDailyPrizeEntriesService {
        return PreBankDailyPrizeEntriesServiceImpl(preBankDailyPrizeEntriesDAO)
    }

    /**
     * Separate from createAppWallService. It takes a different DAO plus MyTrueTime and DeviceDAO
     * instead of the application object and advertising-id helper.
     */
    fun createNewAppWallService(
        newAppWallDAO: NewAppWallDAO, myTrueTime: MyTrueTime, deviceDAO: DeviceDAO
    ): NewAppWallService {
        return NewAppWallServiceImpl(newAppWallDAO, myTrueTime, deviceDAO)
    }
}
