/*
 * Builds the app's action controllers and the factory that holds them. Each provider method takes
 * an ActivityHandler and an AppPref, plus any services or use cases its controller needs. It
 * constructs one concrete controller and returns it typed only as ActionController.
 * actionControllerFactory receives a set of those controllers and hands them, in a fixed order, to
 * ActionControllerFactoryImpl. The class has no fields, so the methods share no state. Each
 * controller must still be built before it can be passed to the factory method.
 */
package pch.apps.pchsweeps.dagger.modules

import pch.apps.pchsweeps.controllers.AdServeController
import pch.apps.pchsweeps.controllers.AnimationController
import pch.apps.pchsweeps.controllers.BonusCompleteController
import pch.apps.pchsweeps.controllers.DailyPrizeMissionRewardController
import pch.apps.pchsweeps.controllers.DailyPrizeNotificationsController
import pch.apps.pchsweeps.controllers.DefaultController
import pch.apps.pchsweeps.controllers.DoublerController
import pch.apps.pchsweeps.controllers.GameStartController
import pch.apps.pchsweeps.controllers.LeanplumVariableRefreshController
import pch.apps.pchsweeps.controllers.NewAppWallController
import pch.apps.pchsweeps.controllers.OpenUrlController
import pch.apps.pchsweeps.controllers.PendingPathController
import pch.apps.pchsweeps.controllers.PopupController
import pch.apps.pchsweeps.controllers.ResetContentPathController
import pch.apps.pchsweeps.controllers.RewardsUserLevelUpDropDownController
import pch.apps.pchsweeps.controllers.RewardsWelcomeTokensController
import pch.apps.pchsweeps.controllers.SlotsController
import pch.apps.pchsweeps.controllers.StoreLauncherController
import pch.apps.pchsweeps.controllers.SubscreenController
import pch.apps.pchsweeps.controllers.SweepsController
import pch.apps.pchsweeps.controllers.UserRegLevelController
import pch.apps.pchsweeps.controllers.VipDropDownController
import pch.apps.pchsweeps.controllers.base.ActionController
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.factories.ActionControllerFactory
import pch.apps.pchsweeps.factories.ActionControllerFactoryImpl
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogService
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.CheckAppWallAvailabilityUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.RefreshContentUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.AddEntryUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdAttemptEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCase
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.ad.AdHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper

/**
 * With no fields or constructor parameters, one instance can serve any number of calls, and each
 * provider call constructs a new controller object.
 */
class ControllersModule {

    /**
     * All 22 parameters share the type ActionController, so the compiler cannot tell if two are
     * swapped. The parameter name is the only cue for which concrete controller a caller must pass
     * in each position.
     */
    fun actionControllerFactory(
        defaultController: ActionController,
        openURLController: ActionController,
        adserveController: ActionController,
        grantRewardController: ActionController,
        gameStartController: ActionController,
        subscreenController: ActionController,
        animationController: ActionController,
        popupController: ActionController,
        slotsController: ActionController,
        resetContentPathController: ActionController,
        leanplumVariableRefreshController: ActionController,
        vipDropDownController: ActionController,
        doublerController: ActionController,
        pendingPathController: ActionController,
        dailyPrizeNotificationsController: ActionController,
        rewardsWelcomeTokensController: ActionController,
        rewardsUserLevelUpDropDownController: ActionController,
        bonusCompleteController: ActionController,
        dailyPrizeMissionRewardController: ActionController,
        storeLauncherController: ActionController,
        userRegLevelController: ActionController,
        newAppWallController: ActionController
    ): ActionControllerFactory {
        // Arguments go in by position, so this order has to match the parameter order of
        // ActionControllerFactoryImpl's constructor. For example, moving doublerController ahead
        // of vipDropDownController here would still compile, but it would give the factory each of
        // those two controllers in the other's slot.
        return ActionControllerFactoryImpl(
            defaultController, openURLController, adserveController, grantRewardController,
            gameStartController, subscreenController, animationController, popupController,
            slotsController, resetContentPathController, leanplumVariableRefreshController,
            vipDropDownController, doublerController, pendingPathController, dailyPrizeNotificationsController,
            rewardsWelcomeTokensController, rewardsUserLevelUpDropDownController,
            bonusCompleteController, dailyPrizeMissionRewardController, storeLauncherController,
            userRegLevelController,newAppWallController)
    }

    /**
     * Needs only the common ActivityHandler and AppPref pair. The declared return type hides
     * BonusCompleteController, so callers see only what ActionController declares.
     */
    fun bonusCompleteController(
        activity: ActivityHandler,
        appPref: AppPref

    ): ActionController = BonusCompleteController(activity, appPref)


    /**
     * Same shape as bonusCompleteController: the two shared dependencies are passed straight
     * through in declaration order.
     */
    fun dailyPrizeNotificationsController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = DailyPrizeNotificationsController(activity, appPref)


    /**
     * Built like the other simple providers; its result is what actionControllerFactory expects as
     * its first argument.
     */
    fun defaultController(
        activity: ActivityHandler,
        appPref: AppPref

    ): ActionController = DefaultController(activity, appPref)


    /**
     * Takes only the shared pair. The result becomes the doublerController argument of the factory
     * method.
     */
    fun doublerController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = DoublerController(activity, appPref)


    /**
     * Passes activity and appPref unchanged to LeanplumVariableRefreshController.
     */
    fun leanplumVariableRefreshController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = LeanplumVariableRefreshController(activity, appPref)


    /**
     * Another two-argument provider, and its result fills the resetContentPathController slot of
     * the factory.
     */
    fun resetContentPathController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = ResetContentPathController(activity, appPref)


    /**
     * Constructs RewardsWelcomeTokensController from the shared pair, with nothing else injected.
     */
    fun rewardsWelcomeTokensController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = RewardsWelcomeTokensController(activity, appPref)


    /**
     * Returns a new RewardsUserLevelUpDropDownController on each call, built from the shared pair.
     */
    fun rewardsUserLevelUpDropDownController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = RewardsUserLevelUpDropDownController(activity, appPref)


    /**
     * Passes the shared pair unchanged to SlotsController.
     */
    fun slotsController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = SlotsController(activity, appPref)


    /**
     * Built from the shared pair; the result is meant for the storeLauncherController parameter of
     * the factory.
     */
    fun storeLauncherController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = StoreLauncherController(activity, appPref)


    /**
     * Returns UserRegLevelController typed as ActionController, built from activity and appPref
     * only.
     */
    fun userRegLevelController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = UserRegLevelController(activity, appPref)


    /**
     * Built from the shared pair; its result is meant for the vipDropDownController slot of the
     * factory.
     */
    fun vipDropDownController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = VipDropDownController(activity, appPref)


    /**
     * This is the last provider that needs only ActivityHandler and AppPref. Every provider below
     * it also takes services or use cases.
     */
    fun animationController(
        activity: ActivityHandler,
        appPref: AppPref
    ): ActionController = AnimationController(activity, appPref)


    /**
     * Adds VipService, DailyPrizeService and SessionService to the shared pair. All five are
     * forwarded in the order they are declared.
     */
    fun subscreenController(
        activity: ActivityHandler,
        appPref: AppPref,
        vipService: VipService,
        dailyPrizeService: DailyPrizeService,
        sessionService: SessionService
    ): ActionController = SubscreenController(activity, appPref, vipService, dailyPrizeService,sessionService)


    /**
     * Builds SweepsController with the game and session services, the sweeps-completion use case
     * and the log service. All are passed in declaration order after the shared pair.
     */
    fun sweepsController(
        activity: ActivityHandler,
        appPref: AppPref,
        gameService: GameService,
        sessionService: SessionService,
        completeSweepsUseCase: CompleteSweepsUseCase,
        logService: LogService
    ): ActionController = SweepsController(activity, appPref, gameService,sessionService, completeSweepsUseCase, logService)


    /**
     * Adds AppDataService and LogService as the third and fourth constructor arguments.
     */
    fun gameStartController(
        activity: ActivityHandler,
        appPref: AppPref,
        appDataService: AppDataService,
        logService: LogService
    ): ActionController = GameStartController(activity, appPref, appDataService, logService)


    /**
     * The URL-credentials use case is the only extra dependency and is passed third.
     */
    fun openUrlController(
        activity: ActivityHandler,
        appPref: AppPref,
        fetchUserUrlCredentialsUseCase: FetchUserUrlCredentialsUseCase

    ): ActionController = OpenUrlController(activity, appPref, fetchUserUrlCredentialsUseCase)


    /**
     * This provider has the most parameters: 13, including three ad helpers, several services and
     * two ad-logging use cases. Several share no type with each other, but the order here still
     * has to follow AdServeController's constructor.
     */
    fun adServeController(
        activity: ActivityHandler,
        appPref: AppPref,
        adHelper: AdHelper,
        adMoPubInterstitialHelper: AdMoPubInterstitialHelper,
        adMoPubRewardedVideoHelper: AdMoPubRewardedVideoHelper,
        userDetailsService: UserDetailsService,
        sessionService: SessionService,
        gameService: GameService,
        tokenBankService: TokenBankService,
        appDataService: AppDataService,
        logService: LogService,
        logAdAttemptEventUseCase: LogAdAttemptEventUseCase,
        logRewardedVideoNotOfferedUseCase: LogRewardedVideoNotOfferedUseCase
    ): ActionController = AdServeController(
        activity,
        appPref,
        adHelper,
        adMoPubInterstitialHelper,
        adMoPubRewardedVideoHelper,
        userDetailsService,
        sessionService,
        gameService,
        tokenBankService,
        appDataService,
        logService,
        logAdAttemptEventUseCase,
        logRewardedVideoNotOfferedUseCase
    )


    /**
     * Passes dailyPrizeService, logService, sessionService and customPopupLogService after the
     * shared pair, in that order.
     */
    fun popupController(
        activity: ActivityHandler,
        appPref: AppPref,
        dailyPrizeService: DailyPrizeService,
        logService: LogService,
        sessionService: SessionService,
        customPopupLogService: CustomPopupLogService
    ): ActionController =
        PopupController(activity, appPref, dailyPrizeService, logService, sessionService,customPopupLogService)

    /**
     * Hands the dashboard-queue AddEntryUseCase to PendingPathController as its third argument.
     */
    fun pendingPathController(
        activity: ActivityHandler,
        appPref: AppPref,
        addEntryUseCase: AddEntryUseCase
    ): ActionController =
        PendingPathController(activity, appPref, addEntryUseCase)

    /**
     * Injects the bottom-bar RefreshContentUseCase as the third argument of
     * DailyPrizeMissionRewardController.
     */
    fun dailyPrizeMissionRewardController(
        activity: ActivityHandler,
        appPref: AppPref,
        refreshContentUseCase: RefreshContentUseCase
    ): ActionController =
        DailyPrizeMissionRewardController(activity, appPref, refreshContentUseCase)


    /**
     * Supplies CheckAppWallAvailabilityUseCase to NewAppWallController. The result is meant for
     * the final parameter of actionControllerFactory.
     */
    fun newAppWallController(
        activity: ActivityHandler,
        appPref: AppPref,
        checkAppWallAvailabilityUseCase: CheckAppWallAvailabilityUseCase
    ): ActionController =
        NewAppWallController(activity, appPref, checkAppWallAvailabilityUseCase)



}
