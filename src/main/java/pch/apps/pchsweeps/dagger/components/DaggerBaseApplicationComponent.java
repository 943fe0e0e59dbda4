/*
 * Wires the app's network, persistence and domain objects into a dependency graph that sits
 * beneath a parent application component. The constructor stores the parent and calls initialize,
 * which builds one Provider per dependency in a fixed order. Parent-backed providers for
 * preferences, JSON, time and similar shared objects come first, then the HTTP client and Retrofit
 * instances, then DAOs over the web-service interfaces, then the domain and log services over
 * those DAOs. Module-backed providers are wrapped in DoubleCheck, so each object is created on its
 * first get() and reused afterwards, while parent-backed ones ask the parent again on every get().
 * Public accessors hand out either these cached services or objects read straight from the parent,
 * and the nested Builder gathers the three modules and the parent before calling the constructor.
 */
package pch.apps.pchsweeps.dagger.components;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.dagger.modules.DomainModule;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideAdLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideAppDataServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideAppWallLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideAppWallServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideCarouselServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideCoachingLayerServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideConfigLauncherServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideCustomPopupLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideDailyPrizeLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideDailyPrizeServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideDebugLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideExclusiveSweepLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideGameLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideGameServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideHubLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideNavigationLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideNewAppWallServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvidePreBankDailyPrizeEntriesServiceImplFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvidePromoSystemServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideQueueManagerFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideRegistrationServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideRewardsServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideSessionLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideSessionServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideSlotMachinesServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideSlotsLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideSplashLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideTokenBankServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideTournamentServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideTreasureChestServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideUserDetailsServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideUserRegistrationErrorHandlerServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideVipServiceFactory;
import pch.apps.pchsweeps.dagger.modules.DomainModule_ProvideWallTileLogServiceFactory;
import pch.apps.pchsweeps.dagger.modules.NetworkModule;
import pch.apps.pchsweeps.dagger.modules.NetworkModule_ProvideEnhacedOKHttpClient$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.NetworkModule_ProvideGsonConverterFactory$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.NetworkModule_ProvideResponseCacheFactory;
import pch.apps.pchsweeps.dagger.modules.NetworkModule_ProvideRetrofitMidTierTwoRx2Factory;
import pch.apps.pchsweeps.dagger.modules.NetworkModule_ProvideRetrofitPromoFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideAppDataDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideAppWallDaoFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideAuthenticateDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideAuthenticationWSRx2Factory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideCarouselDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideCloudVariablesDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideConfigLauncherDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideContentPathDataDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideDailyPrizeDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideDeviceDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideGameDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideGenericWSRx2Factory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideMidTierTwoDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideNewAppWallDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvidePreBankDailyPrizeEntriesDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvidePromoDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvidePromoWSFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideRegistrationDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideRewardedVideoDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideRewardsDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideSlotMachinesDaoFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideStorageDaoFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideTokenBankDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideTournamentDaoFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideTreasureChestDaoFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideUserDetailsDAOFactory;
import pch.apps.pchsweeps.dagger.modules.PersistenceModule_ProvideVipDAOFactory;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService;
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService;
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.slots.SlotsLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogService;
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotMachinesService;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService;
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService;
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAO;
import pch.apps.pchsweeps.persistence.appwall.AppWallDao;
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO;
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO;
import pch.apps.pchsweeps.persistence.carousel.CarouselDAO;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAO;
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAO;
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO;
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAO;
import pch.apps.pchsweeps.persistence.device.DeviceDAO;
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache;
import pch.apps.pchsweeps.persistence.game.GameDAO;
import pch.apps.pchsweeps.persistence.local.StorageDao;
import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.promo.PromoDAO;
import pch.apps.pchsweeps.persistence.promo.PromoWS;
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAO;
import pch.apps.pchsweeps.persistence.rewards.RewardsDAO;
import pch.apps.pchsweeps.persistence.slotgames.SlotMachinesDao;
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAO;
import pch.apps.pchsweeps.persistence.tournament.TournamentDao;
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDao;
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO;
import pch.apps.pchsweeps.persistence.vip.VipDAO;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.ResponseCache;
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueue;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every Provider field is public and non-final, but each factory built in initialize keeps the
 * provider object it was handed. Reassigning a field later therefore changes only what this
 * class's own accessors read, not what services that are already wired use.
 */
public final class DaggerBaseApplicationComponent implements BaseApplicationComponent {
    /**
     * Parent-backed: each get() asks the parent for its application object through getApp(); the
     * response cache, the storage DAO and the app wall service are its only consumers here.
     */
    public Provider<PCHApp> application;
    public Provider<AppPref> appPref;
    /**
     * A single response cache is shared by the HTTP client and by the mid-tier, authenticate,
     * user-details, VIP, daily-prize and rewards DAOs; DoubleCheck keeps it to one instance per
     * component.
     */
    public Provider<ResponseCache> responseCache;
    /**
     * The same client instance backs both Retrofit providers below, so mid-tier and promo calls go
     * through one client.
     */
    public Provider<OkHttpClient> okHttpClient;
    public Provider<Gson> gson;
    public Provider<GsonConverterFactory> gsonConverterFactory;
    /**
     * Both Retrofit fields have the same type and differ only in the factory behind them; this one
     * feeds midTierTwoWs and genericWs.
     */
    public Provider<Retrofit> midTierTwoRetrofit;
    /**
     * Most DAOs below talk through this interface. Its factory is
     * PersistenceModule_ProvideAuthenticationWSRx2Factory, whatever the field name suggests.
     */
    public Provider<MidTierTwoWSRx2> midTierTwoWs;
    public Provider<AppDataDAO> appDataDao;
    public Provider<MidTierTwoDAO> midTierTwoDao;
    /**
     * Consumers include the authenticate, user-details, carousel, rewarded-video and new-app-wall
     * DAOs, the session service, every log service except logService, and newAppWallService.
     */
    public Provider<MyTrueTime> myTrueTime;
    public Provider<AuthenticateDAO> authenticateDao;
    public Provider<GameDAO> gameDao;
    /**
     * Feeds only promoWs, so promo traffic never goes through midTierTwoWs even though it shares
     * the client and converter.
     */
    public Provider<Retrofit> promoRetrofit;
    public Provider<PromoWS> promoWs;
    public Provider<PromoDAO> promoDao;
    public Provider<TokenBankDAO> tokenBankDao;
    public Provider<UserDetailsDAO> userDetailsDao;
    public Provider<GenericWSRx2> genericWs;
    public Provider<SlotMachinesDao> slotMachinesDao;
    public Provider<TournamentDao> tournamentDao;
    public Provider<VipDAO> vipDao;
    public Provider<DailyPrizeDAO> dailyPrizeDao;
    public Provider<RewardsDAO> rewardsDao;
    public Provider<ContentPathDataDAO> contentPathDataDao;
    public Provider<CarouselDAO> carouselDao;
    public Provider<AppWallDao> appWallDao;
    public Provider<RegistrationDAO> registrationDao;
    public Provider<RewardedVideoDAO> rewardedVideoDao;
    public Provider<PreBankDailyPrizeEntriesDAO> preBankDailyPrizeEntriesDao;
    public Provider<NewAppWallDAO> newAppWallDao;
    public Provider<DeviceDAO> deviceDao;
    public Provider<StorageDao> storageDao;
    public Provider<CloudVariablesDao> cloudVariablesDao;
    public Provider<TreasureChestDao> treasureChestDao;
    /**
     * Parent-backed; handed to sessionService, logService and every log service assigned near the
     * end of initialize.
     */
    public Provider<AnalyticsManagerEngine> analyticsManagerEngine;
    public Provider<SessionService> sessionService;
    public Provider<AppLoadManager> appLoadManager;
    public Provider<AppDataService> appDataService;
    public Provider<TokenBankService> tokenBankService;
    public Provider<GameService> gameService;
    public Provider<AdvertisingIdClientHelper> advertisingIdClientHelper;
    public Provider<AppWallService> appWallService;
    public Provider<PromoService> promoService;
    public Provider<UserDetailsService> userDetailsService;
    public Provider<SlotMachinesService> slotMachinesService;
    public Provider<LifeFeedManager> lifeFeedManager;
    public Provider<TournamentService> tournamentService;
    public Provider<VipService> vipService;
    public Provider<LogService> logService;
    public Provider<DailyPrizeLogService> dailyPrizeLogService;
    public Provider<DailyPrizeService> dailyPrizeService;
    public Provider<PendingExecutionQueue> pendingExecutionQueue;
    public Provider<QueueManagerService> queueManagerService;
    public Provider<SessionLogService> sessionLogService;
    public Provider<AdLogService> adLogService;
    public Provider<HubLogService> hubLogService;
    public Provider<NavigationLogService> navigationLogService;
    public Provider<SlotsLogService> slotsLogService;
    public Provider<GameLogService> gameLogService;
    public Provider<WallTileLogService> wallTileLogService;
    public Provider<SplashLogService> splashLogService;
    public Provider<RewardsService> rewardsService;
    public Provider<CarouselService> carouselService;
    public Provider<ConfigLauncherDAO> configLauncherDao;
    /**
     * Parent-backed, read on each get(); configLauncherService is its only consumer here.
     */
    public Provider<ExceptionCache> exceptionCache;
    public Provider<ConfigLauncherService> configLauncherService;
    public Provider<RegistrationService> registrationService;
    public Provider<UserRegistrationErrorHandlerService> userRegistrationErrorHandlerService;
    public Provider<CoachingLayerService> coachingLayerService;
    public Provider<TreasureChestService> treasureChestService;
    public Provider<PreBankDailyPrizeEntriesService> preBankDailyPrizeEntriesService;
    public Provider<CustomPopupLogService> customPopupLogService;
    public Provider<ErrorLogService> errorLogService;
    public Provider<ExclusiveSweepLogService> exclusiveSweepLogService;
    public Provider<NewAppWallService> newAppWallService;
    public Provider<AppWallLogService> appWallLogService;

    /**
     * The parent is held as the ApplicationComponent interface but cast to
     * DaggerApplicationComponent wherever it is read. A different implementation therefore passes
     * build() and fails with ClassCastException only at the first get() or accessor call that
     * reaches it.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * The parent is stored before initialize runs because the parent-backed providers created
     * there capture it; initialize receives the field, which holds the same reference as the
     * parameter.
     */
    public DaggerBaseApplicationComponent(NetworkModule networkModuleParam, PersistenceModule persistenceModuleParam, DomainModule domainModuleParam, ApplicationComponent applicationComponentParam) {

        this.applicationComponent = applicationComponentParam;

        initialize(networkModuleParam, persistenceModuleParam, domainModuleParam, applicationComponent);
    }

    /**
     * This method only wires providers: no get() is called here, so nothing is built until an
     * accessor or another provider asks for it. Statement order is a rule, not style. Each factory
     * receives the current value of the fields it names, so a field used before its assignment
     * would be passed as null and fail at first use. For example, okHttpClient must follow appPref
     * and responseCache, and midTierTwoDao must follow midTierTwoWs and appDataDao.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam, final PersistenceModule persistenceModuleParam, final DomainModule domainModuleParam, final ApplicationComponent applicationComponentParam) {

        // The parent-backed providers come first because the network and persistence factories
        // below take them.
        this.appPref = new AppPrefProvider(applicationComponentParam);
        this.application = new PCHAppProvider(applicationComponentParam);
        // The response cache needs the application object, which is why application is assigned on
        // the line above.
        this.responseCache = DoubleCheck.provider(new NetworkModule_ProvideResponseCacheFactory(networkModuleParam, application));
        // The client takes preferences and the response cache; DoubleCheck makes the first get()
        // build it and every later get() return that same client.
        this.okHttpClient = DoubleCheck.provider(new NetworkModule_ProvideEnhacedOKHttpClient$app_prodBuildReleaseModulesReleaseFactory(networkModuleParam, appPref, responseCache));
        // Reads the parent's gson field on each get() rather than caching a Gson here.
        this.gson = new GsonProvider(applicationComponentParam);
        // The converter wraps the parent's Gson and is shared by both Retrofit instances.
        this.gsonConverterFactory = DoubleCheck.provider(new NetworkModule_ProvideGsonConverterFactory$app_prodBuildReleaseModulesReleaseFactory(networkModuleParam, gson));
        // The mid-tier Retrofit is built from the shared client and converter; nothing here sets
        // the base address, which comes from the factory.
        this.midTierTwoRetrofit = DoubleCheck.provider(new NetworkModule_ProvideRetrofitMidTierTwoRx2Factory(networkModuleParam, okHttpClient, gsonConverterFactory));
        // The first get() on any DAO that takes this interface triggers the chain of Retrofit,
        // client, response cache and application object, if those are not built yet.
        this.midTierTwoWs = DoubleCheck.provider(new PersistenceModule_ProvideAuthenticationWSRx2Factory(persistenceModuleParam, midTierTwoRetrofit));
        this.appDataDao = DoubleCheck.provider(new PersistenceModule_ProvideAppDataDAOFactory(persistenceModuleParam, appPref));
        // Takes five providers. The first appDataService() call reaches here and, when nothing
        // exists yet, builds midTierTwoWs, the Retrofit, the client and the cache along the way; a
        // second get() of this DAO returns the cached one without touching them.
        this.midTierTwoDao = DoubleCheck.provider(new PersistenceModule_ProvideMidTierTwoDAOFactory(persistenceModuleParam, midTierTwoWs, appPref, gson, appDataDao, responseCache));
        // Must be assigned before authenticateDao on the next line, which takes it.
        this.myTrueTime = new MyTrueTimeProvider(applicationComponentParam);
        this.authenticateDao = DoubleCheck.provider(new PersistenceModule_ProvideAuthenticateDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref, myTrueTime, responseCache));
        this.gameDao = DoubleCheck.provider(new PersistenceModule_ProvideGameDAOFactory(persistenceModuleParam, midTierTwoWs, appPref, gson, appDataDao));
        // A second Retrofit over the same client and converter as the mid-tier one; only the
        // factory differs.
        this.promoRetrofit = DoubleCheck.provider(new NetworkModule_ProvideRetrofitPromoFactory(networkModuleParam, okHttpClient, gsonConverterFactory));
        // The promo web service sits on promoRetrofit alone.
        this.promoWs = DoubleCheck.provider(new PersistenceModule_ProvidePromoWSFactory(persistenceModuleParam, promoRetrofit));
        // This promo DAO is the only DAO here built on promoWs instead of midTierTwoWs.
        this.promoDao = DoubleCheck.provider(new PersistenceModule_ProvidePromoDAOFactory(persistenceModuleParam, promoWs, gson, appPref));
        this.tokenBankDao = DoubleCheck.provider(new PersistenceModule_ProvideTokenBankDAOFactory(persistenceModuleParam, midTierTwoWs, appPref, gson));
        this.userDetailsDao = DoubleCheck.provider(new PersistenceModule_ProvideUserDetailsDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref, responseCache, myTrueTime));
        // Built over the same midTierTwoRetrofit as midTierTwoWs; slotMachinesDao and storageDao
        // are its only consumers.
        this.genericWs = DoubleCheck.provider(new PersistenceModule_ProvideGenericWSRx2Factory(persistenceModuleParam, midTierTwoRetrofit));
        // The slot machines DAO is the one DAO here handed both web-service interfaces.
        this.slotMachinesDao = DoubleCheck.provider(new PersistenceModule_ProvideSlotMachinesDaoFactory(persistenceModuleParam, genericWs, midTierTwoWs, gson, appPref));
        this.tournamentDao = DoubleCheck.provider(new PersistenceModule_ProvideTournamentDaoFactory(persistenceModuleParam, midTierTwoWs, appPref, gson, appDataDao));
        this.vipDao = DoubleCheck.provider(new PersistenceModule_ProvideVipDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref, responseCache));
        this.dailyPrizeDao = DoubleCheck.provider(new PersistenceModule_ProvideDailyPrizeDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref, responseCache));
        this.rewardsDao = DoubleCheck.provider(new PersistenceModule_ProvideRewardsDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref, responseCache));
        // This DAO's factory receives no providers, only the module.
        this.contentPathDataDao = DoubleCheck.provider(new PersistenceModule_ProvideContentPathDataDAOFactory(persistenceModuleParam));
        this.carouselDao = DoubleCheck.provider(new PersistenceModule_ProvideCarouselDAOFactory(persistenceModuleParam, appPref, gson, myTrueTime));
        this.appWallDao = DoubleCheck.provider(new PersistenceModule_ProvideAppWallDaoFactory(persistenceModuleParam, midTierTwoWs, gson, appPref));
        this.registrationDao = DoubleCheck.provider(new PersistenceModule_ProvideRegistrationDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref));
        this.rewardedVideoDao = DoubleCheck.provider(new PersistenceModule_ProvideRewardedVideoDAOFactory(persistenceModuleParam, myTrueTime));
        this.preBankDailyPrizeEntriesDao = DoubleCheck.provider(new PersistenceModule_ProvidePreBankDailyPrizeEntriesDAOFactory(persistenceModuleParam, appPref));
        this.newAppWallDao = DoubleCheck.provider(new PersistenceModule_ProvideNewAppWallDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref, myTrueTime));
        this.deviceDao = DoubleCheck.provider(new PersistenceModule_ProvideDeviceDAOFactory(persistenceModuleParam, midTierTwoWs, gson, appPref));
        // The storage DAO is the only DAO here that takes the application object.
        this.storageDao = DoubleCheck.provider(new PersistenceModule_ProvideStorageDaoFactory(persistenceModuleParam, application, appPref, genericWs));
        this.cloudVariablesDao = DoubleCheck.provider(new PersistenceModule_ProvideCloudVariablesDAOFactory(persistenceModuleParam, midTierTwoWs, gson));
        this.treasureChestDao = DoubleCheck.provider(new PersistenceModule_ProvideTreasureChestDaoFactory(persistenceModuleParam, midTierTwoWs, gson));
        // Assigned just before sessionService, its first consumer.
        this.analyticsManagerEngine = new AnalyticsManagerEngineProvider(applicationComponentParam);
        // The session service takes eight providers, so every DAO it names must already be
        // assigned above.
        this.sessionService = DoubleCheck.provider(new DomainModule_ProvideSessionServiceFactory(domainModuleParam, appPref, authenticateDao, userDetailsDao, gson, analyticsManagerEngine, cloudVariablesDao, appDataDao, myTrueTime));
        // Parent-backed; needed by appDataService, tournamentService, logService and each log
        // service below.
        this.appLoadManager = new AppLoadManagerProvider(applicationComponentParam);
        this.appDataService = DoubleCheck.provider(new DomainModule_ProvideAppDataServiceFactory(domainModuleParam, appLoadManager, appPref, midTierTwoDao, appDataDao, dailyPrizeDao, sessionService, contentPathDataDao, carouselDao));
        this.tokenBankService = DoubleCheck.provider(new DomainModule_ProvideTokenBankServiceFactory(domainModuleParam, tokenBankDao));
        // The game service needs appDataService and tokenBankService, both assigned just above.
        this.gameService = DoubleCheck.provider(new DomainModule_ProvideGameServiceFactory(domainModuleParam, gameDao, appPref, appDataService, tokenBankService));
        // Parent-backed through getAdvertisingIdClientHelper(); appWallService is its only
        // consumer.
        this.advertisingIdClientHelper = new AdvertisingIdClientHelperProvider(applicationComponentParam);
        this.appWallService = DoubleCheck.provider(new DomainModule_ProvideAppWallServiceFactory(domainModuleParam, application, appWallDao, advertisingIdClientHelper));
        this.promoService = DoubleCheck.provider(new DomainModule_ProvidePromoSystemServiceFactory(domainModuleParam, promoDao));
        this.userDetailsService = DoubleCheck.provider(new DomainModule_ProvideUserDetailsServiceFactory(domainModuleParam, userDetailsDao, appPref));
        this.slotMachinesService = DoubleCheck.provider(new DomainModule_ProvideSlotMachinesServiceFactory(domainModuleParam, appPref, slotMachinesDao, storageDao));
        // Parent-backed; tournamentService is its only consumer.
        this.lifeFeedManager = new LifeFeedManagerProvider(applicationComponentParam);
        // The tournament service sits at the end of the chain from gameService through
        // appDataService to sessionService, so its first get() can build most of the graph.
        this.tournamentService = DoubleCheck.provider(new DomainModule_ProvideTournamentServiceFactory(domainModuleParam, appPref, tournamentDao, lifeFeedManager, appLoadManager, gameService));
        this.vipService = DoubleCheck.provider(new DomainModule_ProvideVipServiceFactory(domainModuleParam, appDataService, sessionService, vipDao));
        // The general log service takes Gson and preferences besides the analytics engine and load
        // manager, unlike the per-area log services below.
        this.logService = DoubleCheck.provider(new DomainModule_ProvideLogServiceFactory(domainModuleParam, analyticsManagerEngine, appPref, gson, appLoadManager));
        this.dailyPrizeLogService = DoubleCheck.provider(new DomainModule_ProvideDailyPrizeLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        // The daily prize service needs logService and dailyPrizeLogService, which is why both are
        // assigned on the two lines above.
        this.dailyPrizeService = DoubleCheck.provider(new DomainModule_ProvideDailyPrizeServiceFactory(domainModuleParam, dailyPrizeDao, appDataService, logService, dailyPrizeLogService));
        // Parent-backed; queueManagerService is its only consumer.
        this.pendingExecutionQueue = new PendingExecutionQueueProvider(applicationComponentParam);
        this.queueManagerService = DoubleCheck.provider(new DomainModule_ProvideQueueManagerFactory(domainModuleParam, pendingExecutionQueue));
        // Each per-area log service takes the load manager, the analytics engine and time, and
        // none depends on another. Their relative order is therefore free, but each must stay
        // after those three assignments.
        this.sessionLogService = DoubleCheck.provider(new DomainModule_ProvideSessionLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        this.adLogService = DoubleCheck.provider(new DomainModule_ProvideAdLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        this.hubLogService = DoubleCheck.provider(new DomainModule_ProvideHubLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        this.navigationLogService = DoubleCheck.provider(new DomainModule_ProvideNavigationLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        this.slotsLogService = DoubleCheck.provider(new DomainModule_ProvideSlotsLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        // The game log service receives the same three providers in a different order; the
        // argument order follows this factory's parameter list.
        this.gameLogService = DoubleCheck.provider(new DomainModule_ProvideGameLogServiceFactory(domainModuleParam, analyticsManagerEngine, appLoadManager, myTrueTime));
        this.wallTileLogService = DoubleCheck.provider(new DomainModule_ProvideWallTileLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        this.splashLogService = DoubleCheck.provider(new DomainModule_ProvideSplashLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        // The rewards service uses userDetailsDao directly, not userDetailsService.
        this.rewardsService = DoubleCheck.provider(new DomainModule_ProvideRewardsServiceFactory(domainModuleParam, rewardsDao, userDetailsDao));
        this.carouselService = DoubleCheck.provider(new DomainModule_ProvideCarouselServiceFactory(domainModuleParam, carouselDao));
        this.configLauncherDao = DoubleCheck.provider(new PersistenceModule_ProvideConfigLauncherDAOFactory(persistenceModuleParam, appPref));
        // Parent-backed, assigned just before its only consumer.
        this.exceptionCache = new ExceptionCacheProvider(applicationComponentParam);
        this.configLauncherService = DoubleCheck.provider(new DomainModule_ProvideConfigLauncherServiceFactory(domainModuleParam, configLauncherDao, exceptionCache));
        // The registration service and the error handler on the next line share one
        // registrationDao instance.
        this.registrationService = DoubleCheck.provider(new DomainModule_ProvideRegistrationServiceFactory(domainModuleParam, registrationDao, authenticateDao));
        this.userRegistrationErrorHandlerService = DoubleCheck.provider(new DomainModule_ProvideUserRegistrationErrorHandlerServiceFactory(domainModuleParam, registrationDao));
        this.coachingLayerService = DoubleCheck.provider(new DomainModule_ProvideCoachingLayerServiceFactory(domainModuleParam, appDataService, sessionService, carouselService, appPref));
        this.treasureChestService = DoubleCheck.provider(new DomainModule_ProvideTreasureChestServiceFactory(domainModuleParam, treasureChestDao));
        this.preBankDailyPrizeEntriesService = DoubleCheck.provider(new DomainModule_ProvidePreBankDailyPrizeEntriesServiceImplFactory(domainModuleParam, preBankDailyPrizeEntriesDao));
        this.customPopupLogService = DoubleCheck.provider(new DomainModule_ProvideCustomPopupLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        this.errorLogService = DoubleCheck.provider(new DomainModule_ProvideDebugLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        this.exclusiveSweepLogService = DoubleCheck.provider(new DomainModule_ProvideExclusiveSweepLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
        // The new app wall service combines two DAOs that both sit on midTierTwoWs.
        this.newAppWallService = DoubleCheck.provider(new DomainModule_ProvideNewAppWallServiceFactory(domainModuleParam, newAppWallDao, myTrueTime, deviceDao));
        // No provider here takes this log service, so it has no ordering constraint beyond the
        // three inputs above it.
        this.appWallLogService = DoubleCheck.provider(new DomainModule_ProvideAppWallLogServiceFactory(domainModuleParam, appLoadManager, analyticsManagerEngine, myTrueTime));
    }

    /**
     * Reads the parent's soundPlayer field directly on every call; this component keeps no
     * provider of its own for it. The check's message states this method must not return null.
     */
    public SoundPlayer soundPlayer() {
        SoundPlayer player = ((DaggerApplicationComponent) applicationComponent).soundPlayer.get();
        TickerUtils.requireNonNullWithMessage(player, "Cannot return null from a non-@Nullable component method");
        return player;
    }

    /**
     * This accessor goes through the parent's myTrueTime field, while the myTrueTime field
     * here goes through getMyTrueTime(). Whether both routes give the same instance depends on the
     * parent.
     */
    public MyTrueTime myTrueTime() {
        MyTrueTime time = ((DaggerApplicationComponent) applicationComponent).myTrueTime.get();
        TickerUtils.requireNonNullWithMessage(time, "Cannot return null from a non-@Nullable component method");
        return time;
    }

    /**
     * This accessor goes through the parent's appPref field, while the appPref field here
     * goes through getAppPref(). Whether both routes give the same instance depends on the parent.
     */
    public AppPref appPref() {
        AppPref pref = ((DaggerApplicationComponent) applicationComponent).appPref.get();
        TickerUtils.requireNonNullWithMessage(pref, "Cannot return null from a non-@Nullable component method");
        return pref;
    }
    /**
     * Like soundPlayer(), this reads the parent's resourceHandler field on every call; this
     * component keeps no provider of its own for it.
     */
    public ResourceHandler resourceHandler() {
        ResourceHandler handler = ((DaggerApplicationComponent) applicationComponent).resourceHandler.get();
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        return handler;
    }

    /**
     * Returns the DoubleCheck singleton. The first call builds the authenticate, user-details,
     * cloud-variables and app-data DAOs and whatever network objects they need.
     */
    public SessionService sessionService() {
        return sessionService.get();
    }

    /**
     * The first call also builds sessionService, midTierTwoDao, dailyPrizeDao, contentPathDataDao
     * and carouselDao if they do not exist yet.
     */
    public AppDataService appDataService() {
        return appDataService.get();
    }

    /**
     * The same instance that dailyPrizeService receives, since both come through the one
     * DoubleCheck provider.
     */
    public LogService logService() {
        return logService.get();
    }

    /**
     * The first call may build dailyPrizeDao, appDataService, logService and dailyPrizeLogService;
     * later calls return the cached service.
     */
    public DailyPrizeService dailyPrizeService() {
        return dailyPrizeService.get();
    }

    /**
     * The first call may build gameService, tokenBankService and the tournament DAO, and asks the
     * parent for the life feed and load managers.
     */
    public TournamentService tournamentService() {
        return tournamentService.get();
    }

    /**
     * The game log service never touches the network providers; it needs only three parent-backed
     * objects.
     */
    public GameLogService gameLogService() {
        return gameLogService.get();
    }

    /**
     * This path reaches no web-service provider: the DAO behind it takes only appPref.
     */
    public PreBankDailyPrizeEntriesService preBankDailyPrizeEntriesService() {
        return preBankDailyPrizeEntriesService.get();
    }

    /**
     * Goes through promoDao, promoWs and promoRetrofit, which still shares the client with the
     * mid-tier Retrofit.
     */
    public PromoService promoService() {
        return promoService.get();
    }

    /**
     * Adapts the parent's getAppPref() to a Provider. Nothing is cached here, so each get() is a
     * fresh call to the parent, and any reuse depends on the parent.
     */
    private static class AppPrefProvider implements Provider<AppPref> {

        public final ApplicationComponent applicationComponent;

        public AppPrefProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AppPref get() {
            // The cast is evaluated on each get(), so a parent of another type fails here rather
            // than at construction.
            AppPref pref = ((DaggerApplicationComponent) applicationComponent).getAppPref();
            TickerUtils.requireNonNullWithMessage(pref, "Cannot return null from a non-@Nullable component method");
            return pref;
        }
    }

    /**
     * Adapts the parent's getApp() to a Provider; the response cache factory is the first consumer
     * to call it.
     */
    private static class PCHAppProvider implements Provider<PCHApp> {

        public final ApplicationComponent applicationComponent;

        public PCHAppProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PCHApp get() {
            // The result goes through the non-null check with the non-@Nullable message before it
            // is returned.
            PCHApp app = ((DaggerApplicationComponent) applicationComponent).getApp();
            TickerUtils.requireNonNullWithMessage(app, "Cannot return null from a non-@Nullable component method");
            return app;
        }
    }

    /**
     * Unlike the getter-based adapters, this one reads the parent's gson provider field and calls
     * get() on it each time.
     */
    private static class GsonProvider implements Provider<Gson> {

        public final ApplicationComponent applicationComponent;

        public GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            Gson gson = ((DaggerApplicationComponent) applicationComponent).gson.get();
            TickerUtils.requireNonNullWithMessage(gson, "Cannot return null from a non-@Nullable component method");
            return gson;
        }
    }

    /**
     * Goes through getMyTrueTime() on the parent. The public myTrueTime() accessor reads the
     * parent's field instead.
     */
    private static class MyTrueTimeProvider implements Provider<MyTrueTime> {

        public final ApplicationComponent applicationComponent;

        public MyTrueTimeProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public MyTrueTime get() {
            MyTrueTime time = ((DaggerApplicationComponent) applicationComponent).getMyTrueTime();
            TickerUtils.requireNonNullWithMessage(time, "Cannot return null from a non-@Nullable component method");
            return time;
        }
    }

    /**
     * Reads the parent's analyticsManagerEngine provider on each get(); all log services resolve
     * the engine through this one adapter.
     */
    private static class AnalyticsManagerEngineProvider
            implements Provider<AnalyticsManagerEngine> {

        public final ApplicationComponent applicationComponent;

        public AnalyticsManagerEngineProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnalyticsManagerEngine get() {
            AnalyticsManagerEngine engine = ((DaggerApplicationComponent) applicationComponent).analyticsManagerEngine.get();
            TickerUtils.requireNonNullWithMessage(engine, "Cannot return null from a non-@Nullable component method");
            return engine;
        }
    }

    /**
     * Reads the parent's appLoadManager provider on each get(); reuse of the manager depends on
     * how the parent's provider behaves.
     */
    private static class AppLoadManagerProvider implements Provider<AppLoadManager> {

        public final ApplicationComponent applicationComponent;

        public AppLoadManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AppLoadManager get() {
            AppLoadManager manager = ((DaggerApplicationComponent) applicationComponent).appLoadManager.get();
            TickerUtils.requireNonNullWithMessage(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
        }
    }

    /**
     * Goes through the parent's getAdvertisingIdClientHelper() method rather than a provider
     * field.
     */
    private static class AdvertisingIdClientHelperProvider
            implements Provider<AdvertisingIdClientHelper> {

        public final ApplicationComponent applicationComponent;

        public AdvertisingIdClientHelperProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AdvertisingIdClientHelper get() {
            AdvertisingIdClientHelper helper = ((DaggerApplicationComponent) applicationComponent).getAdvertisingIdClientHelper();
            TickerUtils.requireNonNullWithMessage(helper, "Cannot return null from a non-@Nullable component method");
            return helper;
        }
    }

    /**
     * Reads the parent's lifeFeedManager provider on each get(); only the tournament service
     * factory holds this adapter.
     */
    private static class LifeFeedManagerProvider
            implements Provider<LifeFeedManager> {

        public final ApplicationComponent applicationComponent;

        public LifeFeedManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public LifeFeedManager get() {
            LifeFeedManager manager = ((DaggerApplicationComponent) applicationComponent).lifeFeedManager.get();
            TickerUtils.requireNonNullWithMessage(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
        }
    }

    /**
     * Reads the parent's pendingExecutionQueue provider on each get(); only the queue manager
     * factory holds this adapter.
     */
    private static class PendingExecutionQueueProvider implements Provider<PendingExecutionQueue> {

        public final ApplicationComponent applicationComponent;

        public PendingExecutionQueueProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PendingExecutionQueue get() {
            PendingExecutionQueue queue = ((DaggerApplicationComponent) applicationComponent).pendingExecutionQueue.get();
            TickerUtils.requireNonNullWithMessage(queue, "Cannot return null from a non-@Nullable component method");
            return queue;
        }
    }

    /**
     * Reads the parent's exceptionCache provider on each get(); only the config launcher service
     * factory holds this adapter.
     */
    private static class ExceptionCacheProvider implements Provider<ExceptionCache> {

        public final ApplicationComponent applicationComponent;

        public ExceptionCacheProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ExceptionCache get() {
            ExceptionCache cache = ((DaggerApplicationComponent) applicationComponent).exceptionCache.get();
            TickerUtils.requireNonNullWithMessage(cache, "Cannot return null from a non-@Nullable component method");
            return cache;
        }
    }

    /**
     * Each call returns a new Builder with no module or parent set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Collects the modules and the parent component; build() requires each of them. */
    public static final class Builder {
        /**
         * Each of these fields stays null until its setter is called.
         */
        private NetworkModule networkModule;
        private PersistenceModule persistenceModule;
        private DomainModule domainModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Calling a setter again overwrites the earlier value, so the last call wins; the setter
         * returns the same Builder for chaining.
         */
        public Builder networkModule(NetworkModule networkModule) {
            // A null argument is rejected here at once by Dagger's checkNotNull, rather than later
            // at build().
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder persistenceModule(PersistenceModule persistenceModule) {
            this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
            return this;
        }

        public Builder domainModule(DomainModule domainModule) {
            this.domainModule = Preconditions.checkNotNull(domainModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * The requirements are checked in a fixed order, and Dagger's checkBuilderRequirement
         * throws IllegalStateException naming the missing class. With nothing set, the error names
         * NetworkModule; with only the parent missing, it names ApplicationComponent.
         */
        public DaggerBaseApplicationComponent build() {
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            Preconditions.checkBuilderRequirement(persistenceModule, PersistenceModule.class);
            Preconditions.checkBuilderRequirement(domainModule, DomainModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            // The Builder can be reused. Two build() calls give two components with separate
            // DoubleCheck singletons, so each gets its own client, DAOs and services over the same
            // modules and parent.
            return new DaggerBaseApplicationComponent(networkModule, persistenceModule, domainModule, applicationComponent);
        }
    }
}
