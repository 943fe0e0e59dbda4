/*
 * Supplies the persistence layer to a Dagger graph. Three Retrofit service interfaces are built
 * from the injected Retrofit instance through retrofitCreate. Each DAO interface is bound to an
 * implementation built from those services plus shared helpers such as Gson, AppPref and
 * MyTrueTime. Dagger resolves each provider's parameters by type, so the service providers here
 * feed the DAO providers, and provideAppDataDAO feeds the tournament, mid-tier and game DAOs. No
 * provider carries a scope annotation, so each injection point receives a freshly built object
 * rather than a shared one.
 */
package pch.apps.pchsweeps.dagger.modules

import com.google.gson.Gson
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import dagger.Module
import dagger.Provides

import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAO
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAOImpl
import pch.apps.pchsweeps.persistence.appwall.AppWallDao
import pch.apps.pchsweeps.persistence.appwall.AppWallDaoImpl
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl
import pch.apps.pchsweeps.persistence.carousel.CarouselDAO
import pch.apps.pchsweeps.persistence.carousel.CarouselDAOImpl
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDaoImpl
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAO
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAOImpl
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAO
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAOImpl
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAOImpl
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAO
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAOImpl
import pch.apps.pchsweeps.persistence.device.DeviceDAO
import pch.apps.pchsweeps.persistence.device.DeviceDAOImpl
import pch.apps.pchsweeps.persistence.game.GameDAO
import pch.apps.pchsweeps.persistence.game.GameDAOImpl
import pch.apps.pchsweeps.persistence.local.StorageDao
import pch.apps.pchsweeps.persistence.local.StorageDaoImpl
import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDAO
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDaoImpl
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.persistence.promo.PromoDAO
import pch.apps.pchsweeps.persistence.promo.PromoDAOImpl
import pch.apps.pchsweeps.persistence.promo.PromoWS
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAO
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAOImpl
import pch.apps.pchsweeps.persistence.rewards.RewardsDAO
import pch.apps.pchsweeps.persistence.rewards.RewardsDAOImpl
import pch.apps.pchsweeps.persistence.slotgames.SlotMachinesDao
import pch.apps.pchsweeps.persistence.slotgames.SlotMachinesDaoImpl
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAO
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAOImpl
import pch.apps.pchsweeps.persistence.tournament.TournamentDao
import pch.apps.pchsweeps.persistence.tournament.TournamentDaoImpl
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDao
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDaoImpl
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAOImpl
import pch.apps.pchsweeps.persistence.vip.VipDAO
import pch.apps.pchsweeps.persistence.vip.VipDAOImpl
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.ResponseCache

import retrofit2.Retrofit

/**
 * Every provider here is unscoped. Adding a second provider for a type already bound in the same
 * component would make Dagger reject the graph as a duplicate binding.
 */
@Module
class PersistenceModule {
// -------------- Retrofit Services ------------

    @Provides
    fun provideMidTierTwoWSRx2(retrofit: Retrofit): MidTierTwoWSRx2 =
        retrofitCreate(retrofit, MidTierTwoWSRx2::class.java) as MidTierTwoWSRx2

    /**
     * Same pattern as the mid-tier service: the untyped result of retrofitCreate is cast back to
     * the requested interface, so the cast throws at injection time if the helper returns a value
     * of another type. The slot machine and storage DAOs below consume this service.
     */
    @Provides
    fun provideGenericWSRx2(retrofit: Retrofit): GenericWSRx2 =
        retrofitCreate(retrofit, GenericWSRx2::class.java) as GenericWSRx2

    /**
     * PromoWS is consumed only by providePromoDAO in this module.
     */
    @Provides
    fun providePromoWS(retrofit: Retrofit): PromoWS =
        retrofitCreate(retrofit, PromoWS::class.java) as PromoWS


// ------------------ DAOs --------------------------

    @Provides
    fun provideAuthenticateDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref,
        trueTime: MyTrueTime,
        responseCache: ResponseCache
    ): AuthenticateDAO = AuthenticateDAOImpl(
        midTierTwoWSRx2,
        gson,
        appPref,
        trueTime
    )

    /**
     * Needs AppDataDAO, which Dagger satisfies through provideAppDataDAO below. Because that
     * provider is unscoped, this DAO receives its own AppDataDAOImpl, not one shared with the game
     * or mid-tier DAOs.
     */
    @Provides
    fun provideTournamentDao(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        appPref: AppPref,
        gson: Gson,
        appDataDAO: AppDataDAO
    ): TournamentDao = TournamentDaoImpl(
        midTierTwoWSRx2,
        appPref,
        gson,
        appDataDAO
    )

    @Provides
    fun provideVipDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref,
        responseCache: ResponseCache
    ): VipDAO = VipDAOImpl(
        midTierTwoWSRx2,
        gson,
        appPref
    )

    @Provides
    fun provideMidTierTwoDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        appPref: AppPref,
        gson: Gson,
        appDataDAO: AppDataDAO,
        responseCache: ResponseCache
    ): MidTierTwoDAO = MidTierTwoDaoImpl(
        midTierTwoWSRx2,
        appPref,
        gson,
        appDataDAO
    )

    @Provides
    fun provideRewardsDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref,
        responseCache: ResponseCache
    ): RewardsDAO = RewardsDAOImpl(midTierTwoWSRx2, gson, appPref)

    @Provides
    fun provideRegistrationDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref
    ): RegistrationDAO = RegistrationDAOImpl(midTierTwoWSRx2, gson, appPref)

    @Provides
    fun providePromoDAO(
        promoWS: PromoWS,
        gson: Gson,
        appPref: AppPref
    ): PromoDAO = PromoDAOImpl(promoWS, gson, appPref)

    @Provides
    fun provideConfigLauncherDAO(
        appPref: AppPref
    ): ConfigLauncherDAO = ConfigLauncherDAOImpl(appPref)

    @Provides
    fun providePreBankDailyPrizeEntriesDAO(
      appPref: AppPref
    ): PreBankDailyPrizeEntriesDAO = PreBankDailyPrizeEntriesDAOImpl(appPref)

    /**
     * Arguments go to GameDAOImpl in the same order as this method's parameters, which is the
     * tournament and mid-tier ordering rather than the gson-first ordering used by most other
     * DAOs.
     */
    @Provides
    fun provideGameDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        appPref: AppPref,
        gson: Gson,
        appDataDAO: AppDataDAO
    ): GameDAO = GameDAOImpl(midTierTwoWSRx2, appPref, gson, appDataDAO)

    @Provides
    fun provideTreasureChestDao(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson
    ): TreasureChestDao = TreasureChestDaoImpl(midTierTwoWSRx2, gson)

    /**
     * Dagger matches the parameters by type, but the constructor call passes gson before
     * preferences. When editing, keep the call aligned with the TokenBankDAOImpl constructor, not
     * with this parameter list.
     */
    @Provides
    fun provideTokenBankDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        preferences: AppPref,
        gson: Gson
    ): TokenBankDAO = TokenBankDAOImpl(midTierTwoWSRx2, gson, preferences)

    /**
     * DeviceDAOImpl takes gson and prefs ahead of the service, so the call order differs from the
     * parameter list on purpose of matching that constructor.
     */
    @Provides
    fun provideDeviceDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref
    ): DeviceDAO = DeviceDAOImpl(gson, appPref, midTierTwoWSRx2)

    @Provides
    fun provideUserDetailsDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref,
        responseCache: ResponseCache,
        myTrueTime: MyTrueTime
    ): UserDetailsDAO =
        UserDetailsDAOImpl(
            midTierTwoWSRx2,
            gson,
            appPref,
            myTrueTime
        )

    /**
     * The only DAO here given both the generic and the mid-tier service, in that order.
     */
    @Provides
    fun provideSlotMachinesDao(
        genericWSRx2: GenericWSRx2,
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref
    ): SlotMachinesDao =
        SlotMachinesDaoImpl(genericWSRx2, midTierTwoWSRx2, gson, appPref)

    /**
     * Depends only on AppPref and none of the network services. Three other providers in this
     * module request it, and each request builds a new instance.
     */
    @Provides
    fun provideAppDataDAO(appPref: AppPref): AppDataDAO = AppDataDAOImpl(appPref)

    @Provides
    fun provideDailyPrizeDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref,
        responseCache: ResponseCache
    ):
            DailyPrizeDAO =
        DailyPrizeDAOImpl(appPref, midTierTwoWSRx2, gson)

    /**
     * Takes no dependencies, so each request constructs a new ContentPathDataDAOImpl with nothing
     * injected.
     */
    @Provides
    fun provideContentPathDataDAO(): ContentPathDataDAO = ContentPathDataDAOImpl()

    @Provides
    fun provideCarouselDAO(appPref: AppPref, gson: Gson, myTrueTime: MyTrueTime): CarouselDAO =
        CarouselDAOImpl(appPref, gson, myTrueTime)

    @Provides
    fun provideAppWallDao(midTierTwoWSRx2: MidTierTwoWSRx2, gson: Gson, appPref: AppPref): AppWallDao =
        AppWallDaoImpl(midTierTwoWSRx2, gson, appPref)

    /**
     * Requests the application as the concrete PCHApp type, so the component must bind PCHApp
     * itself for this provider to resolve.
     */
    @Provides
    fun provideStorageDao(
        application: PCHApp,
        preferences: AppPref,
        genericWSRx2: GenericWSRx2
    ): StorageDao {
        // Storage is built from the generic service, not the mid-tier one used by most other DAOs
        // here.
        return StorageDaoImpl(application, preferences, genericWSRx2)
    }

    /**
     * Needs only the mid-tier service and Gson, with no AppPref.
     */
    @Provides
    fun provideCloudVariablesDao(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson
    ): CloudVariablesDao {
        return CloudVariablesDaoImpl(midTierTwoWSRx2, gson)
    }

    /**
     * Has no network service dependency at all; its only input is MyTrueTime.
     */
    @Provides
    fun provideRewardedVideoDAO(myTrueTime: MyTrueTime): RewardedVideoDAO =
        RewardedVideoDAOImpl(myTrueTime)

    /**
     * Built from the same service, Gson and AppPref as provideAppWallDao, but this one also
     * receives MyTrueTime.
     */
    @Provides
    fun provideNewAppWallDAO(
        midTierTwoWSRx2: MidTierTwoWSRx2,
        gson: Gson,
        appPref: AppPref,
        myTrueTime: MyTrueTime
    ): NewAppWallDAO = NewAppWallDAOImpl(
        midTierTwoWSRx2,
        gson,
        appPref,
        myTrueTime
    )

    companion object {
        // Wraps Retrofit.create with SafeDK logging, SDK-enabled check and timing
        @JvmStatic
        fun retrofitCreate(retrofit: Retrofit, service: Class<*>): Any? {
            // The debug line is written before the enabled check, so it appears on every call,
            // including those that never reach Retrofit.
            Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;")
            // When the check reports retrofit2 as disabled, create is never invoked and no timing
            // is recorded. Whatever generateEmptyObject returns is handed back instead, and the
            // callers' casts to the service interface then apply to that value.
            if (!DexBridge.isSDKEnabled("retrofit2")) {
                return DexBridge.generateEmptyObject("Ljava/lang/Object;")
            }
            // Both the start and stop calls use the same method descriptor string. There is no
            // try/finally, so if create throws, stopMeasure is skipped and the exception
            // propagates out of the Dagger provider.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("retrofit2", "Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;")
            // Retrofit.create accepts only an interface and returns a dynamic proxy implementing
            // it. Taking Class<*> lets all three service providers share this helper, at the cost
            // of the unchecked cast at each call site.
            val created: Any? = retrofit.create(service)
            // Timing stops only after the proxy exists, so the measurement covers the whole create
            // call.
            instance.stopMeasure("Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;")
            return created
        }
    }

}
