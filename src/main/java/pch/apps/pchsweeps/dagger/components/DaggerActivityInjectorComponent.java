/*
 * Builds the object graph for one activity. The constructor turns six modules and the parent
 * BaseApplicationComponent into Provider fields: objects made by this component's modules are
 * wrapped in DoubleCheck so each is created once per component instance, and objects owned by the
 * parent are reached through small nested Provider classes that ask the parent again on every
 * get(). Fields must be assigned in dependency order, because each factory is handed the field's
 * current value when it is constructed. Two inner classes read these fields at inject time, one
 * for custom views hosted by the activity and one for fragments; the fragment one also keeps its
 * own once-per-instance presenters. Builder refuses to build until every input has been supplied.
 */
package pch.apps.pchsweeps.dagger.components;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.modules.ActionPathModule;
import pch.apps.pchsweeps.dagger.modules.ActionPathModule_ProvideActionPathHelperFactory;
import pch.apps.pchsweeps.dagger.modules.ActivityModule;
import pch.apps.pchsweeps.dagger.modules.ActivityModule_ProvideActivity$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.ActivityModule_ProvidePCHAppProgressDialogFactory;
import pch.apps.pchsweeps.dagger.modules.ActivityModule_ProvidesAdHelperFactory;
import pch.apps.pchsweeps.dagger.modules.ActivityModule_ProvidesAdMoPubInterstitialHelperFactory;
import pch.apps.pchsweeps.dagger.modules.ActivityModule_ProvidesAdMoPubRewardedVideoHelperFactory;
import pch.apps.pchsweeps.dagger.modules.ActivityViewPresenterModule;
import pch.apps.pchsweeps.dagger.modules.AnalyticsModule;
import pch.apps.pchsweeps.dagger.modules.AnalyticsModule_ProvidesAnalyticsManagerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesActionControllerFactoryFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesAdserveControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesAnimationControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesBonusCompleteControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesDailyPrizeMissionRewardControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesDailyPrizeNotificationsControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesDefaultControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesDoublerControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesGameStartControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesGrantRewardControllerControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesLeanplumVariableRefreshControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesNewAppWallControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesOpenUrlControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesPendingPathControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesPopupControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesResetContentPathControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesRewardsWelcomeTokensControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesRrewardsUserLevelUpDropDownControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesSlotsControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesStoreLauncherControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesSubscreenControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesUserRegLevelControllerFactory;
import pch.apps.pchsweeps.dagger.modules.ControllersModule_ProvidesVipDropDownControllerFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideAppWallPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideConfigLauncherMainMenuPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideDashboardPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideDevToolsPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideFullScreenSweepPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideRewardDropDownPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideScenarioDetailsPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideSlotsHomePagePresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideTilesSubscreenPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideTokenAwardedPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideTokensStatusDropDownPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideUserLevelDropDownPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideUserLevelUpDropDownPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.FragmentPresentersModule_ProvideVipStatusPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideAppNexusBannerViewPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideDoubleAlertPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideGameActivityPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideInstantWinGamePresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideMainActivityPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideProcessingAnimationPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideScratchGamePresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideSecretSpotPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideSlotsWinActivityPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvideTokenAwardActivityPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvidesAppWallPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.PresentersModule_ProvidesLaunchPresenterFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideAbruptEndGameUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideAddEntryUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideAppWallCloseUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideAppWallOfferSelectUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideCarouselEventsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideCarouselSetUpUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideCashPrizeUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideCheckAppWallAvailabilityUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideClearQueueUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideCompleteGameUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideCompleteSweepsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideDailyPrizeBarFetchContentUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideDailyPrizeFetchPendingMessagesUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideDailyPrizeOnEntriesEarnedUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideDailyPrizeSwivelHelpClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideDailyPrizeSwivelMoreInfoClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideDailyPrizeSwivelOpenedUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideEnqueueAllUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideErrorEventUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideExclusiveSweepEventsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideFetchDailyDoublerInfoUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideFetchFeaturedRewardUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideFillHamburgerMenuUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideForceUpdateCarouselUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetAppWallOffersUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetAppWallStoreUrlUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetAppWallUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetCarouselListUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetCarouselMissionDPBonusesUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetCarouselPathUseCaseImplFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetCarouselTransitionAnimationUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetEntryTypeCPNameUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetHamburgerMenuItemUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetSlotsTileDataUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideGetVipStatusUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideHubLoadEventUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideLogAdAttemptEventUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideOnPromoLinkDetectedUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidePopQueueHeadUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideRefreshCloudVariablesUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideRefreshContentUseCaseImplFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideRestoreAppWallUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideRewardsUrlUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideSetFirstTimeDataRegistrationTypeUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideSetPasswordFetchUserDetailsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideShowAdPreferenceUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideShowCoachingLayerFirstTimeFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideSignOutUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideSkillBasedGameOverUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideStartInstantWinGameUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideStartScratchCardGameUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTestingModeCheckUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideToggleTestingModeUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTokensIconClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTrackChestAnimationStartUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTrackDailyPrizeDoublerShownUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTrackHamburgerMenuTapUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTrackHeaderViewClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTrackInitAnimationUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTrackTileClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideTrackWallTileUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideUpdateRecentCompletedCPUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideUserUrlCredentialsFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideValidatePromoActivityUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvideVipIconClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesEmailVerificationPstsupTriesUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesFetchLevelUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesFetchTokensStatusUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesGetAfterSpinActionUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesGetConfigLauncherConfigUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesGetLoggedExceptionsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesGetPromoUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesGetScenarioDetailsConfigUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesIncrementDailyPlayCounterUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesIncrementDeclineCounterUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesInitFullRegUpgradeUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesInitMachineUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesInitVerifyEmailUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLevelIconClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLevelUpUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLogAdFailOverEventUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLogAppNexusInterstitialDismissedUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLogAppNexusInterstitialErrorUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLogAppNexusInterstitialRequestUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLogAppNexusInterstitialStartUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLogRewardedVideoNotOfferedUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesLogUserOpensAppFirstTimeUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesMiniRegPlusUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesNavBarFetchUserDetailsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesNavBarInitialCheckUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesOpenTreasureChestUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesReStartDeclineCounterUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesRegistrationEventsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesResetCoachingLayerExperienceUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesRetryRewardedViewUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesRewardedAdsPreloadCheckUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesRewardsIconClickUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesSetMockEndpointFlagUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesSetNextTreasureChestExperienceUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesSetSaveResponsesUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesSetServerUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesShowTreasureChestUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesSpinMachineUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesStartSweepsUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesSweepsEntryAnimInitUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesTrackInstallEventUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesTrackMixPanelStartedUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesTrackSessionPopUpUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesTrackSignOutUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesTrackUserSessionEventUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesTrackUserVisitUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesUpgradeToFullRegUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesUpgradeToMiniRegPlusUseCaseFactory;
import pch.apps.pchsweeps.dagger.modules.UseCaseModule_ProvidesVerifyEmailUseCaseFactory;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.factories.ActionControllerFactory;
import pch.apps.pchsweeps.mvp.domain.services.analytics.UserManagerService;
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
import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallCloseUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallOfferSelectUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.CheckAppWallAvailabilityUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppWallUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.RestoreAppWallUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SetPasswordFetchUserDetailsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitFullRegUpgradeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToFullRegUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToMiniRegPlusUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.VerificationPstsupTriesUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email.VerifyEmailUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselSetUpUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ForceUpdateCarouselUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselListUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.CheckShowCoachingLayerUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelHelpClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelMoreInfoClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelOpenedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.TrackDailyPrizeDoublerShownUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeBarFetchContentUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeFetchPendingMessagesUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeOnEntriesEarnedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.RefreshContentUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler.FetchDailyDoublerInfoUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.AddEntryUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.PopQueueHeadUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.GetPromoUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.AbruptEndGameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.hub_load.HubLoadEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.FillHamburgerMenuUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.GetHamburgerMenuItemUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdAttemptEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdFailOverEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialDismissedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialErrorUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialRequestUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialStartUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RewardedAdsPreloadCheckUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.GetVipStatusUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.LevelIconClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarFetchUserDetailsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarInitialCheckUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.RewardsIconClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.TokensIconClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.VipIconClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.GetAfterSpinActionUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.InitMachineUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHamburgerMenuTapUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.OpenTreasureChestUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackChestAnimationStartUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackInitAnimationUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase;
import pch.apps.pchsweeps.mvp.presenter.AppNexusBannerViewPresenter;
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenter;
import pch.apps.pchsweeps.mvp.presenter.FullScreenSweepPresenter;
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenter;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenter;
import pch.apps.pchsweeps.mvp.presenter.ProcessingAnimationPresenter;
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenter;
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenter;
import pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu.ConfigLauncherMainMenuPresenter;
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenter;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenter;
import pch.apps.pchsweeps.mvp.presenter.dev_tools.SlotsWinActivityPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.TokenAwardedPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.rewards.RewardsDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.TokensStatusDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.UserLevelDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.UserLevelUpDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.vip.VipStatusPresenter;
import pch.apps.pchsweeps.mvp.presenter.game.InstantWinGamePresenter;
import pch.apps.pchsweeps.mvp.presenter.game.ScratchGamePresenter;
import pch.apps.pchsweeps.mvp.presenter.game.TokenAwardActivityPresenter;
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillGameActivityPresenter;
import pch.apps.pchsweeps.mvp.presenter.modal.DoublerAlertCompletePresenter;
import pch.apps.pchsweeps.mvp.presenter.secret_spot.SecretSpotPresenter;
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenter;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAO;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;
import pch.apps.pchsweeps.utils.ad.AdHelper;
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper;
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper;
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.DailyPrizeAnimation;
import pch.apps.pchsweeps.ui.authentication.ForgotPasswordView;
import pch.apps.pchsweeps.ui.authentication.FullRegistrationFormView;
import pch.apps.pchsweeps.ui.authentication.HeaderView;
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusUpgradeFormView;
import pch.apps.pchsweeps.ui.authentication.SetPasswordView;
import pch.apps.pchsweeps.ui.authentication.SignInView;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView;
import pch.apps.pchsweeps.ui.common.NavBar;
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherMainMenuFragment;
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment;
import pch.apps.pchsweeps.ui.dev_tools.DevToolsFragment;
import pch.apps.pchsweeps.ui.game.InstantWinGameFragment;
import pch.apps.pchsweeps.ui.game.ScratchGameFragment;
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu;
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineCustomView;
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment;
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment;
import pch.apps.pchsweeps.ui.treasure_chest.TreasureChestSplashView;
import pch.apps.pchsweeps.ui.authentication.SilverRegEmailDetectedView;
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusFormView;
import pch.apps.pchsweeps.ui.authentication.ValidateEmailView;

/**
 * One instance serves one build() call, so every DoubleCheck-wrapped field is a singleton only
 * within that instance; two instances share nothing except what the parent component itself hands
 * back.
 */
public final class DaggerActivityInjectorComponent implements ActivityInjectorComponent {
  /**
   * The parent graph. Every nested provider class, and the sound-player and slots-log lookups in
   * the inner classes, casts it to DaggerBaseApplicationComponent, so any other implementation
   * passes the builder but throws ClassCastException on the first such get().
   */
  public final BaseApplicationComponent baseApplicationComponent;

  /**
   * Created once from ActivityModule and passed to every controller factory, to the progress
   * dialog, to the analytics manager and to the app-wall offer-select use case, so all of them are
   * handed the same cached handler.
   */
  public Provider<ActivityHandler> activityHandler;

  /**
   * Backed by a nested class that calls the parent's appDataService() on every get(); it is passed
   * to a large share of the use cases, presenters and inject methods below.
   */
  public Provider<AppDataService> appDataService;

  /**
   * Backed by the parent's appPref() method. Besides the factories, DevToolsFragment,
   * ConfigLauncherMainMenuFragment, SignInView, TreasureChestSplashView and SlotMachineCustomView
   * receive its value directly at inject time.
   */
  public Provider<AppPref> appPref;

  /**
   * The first of 22 ActionController providers. All 22 share one static type, so the
   * action-controller factory can tell them apart only by argument position; swapping two
   * arguments there would still compile.
   */
  public Provider<ActionController> defaultController;

  /**
   * Backed by the parent's userDetailsService provider field; read here by the URL-credentials use
   * case, the openUrl path, the nav bar, VIP and level-icon use cases, the config-launcher use
   * case and the tiles subscreen presenter.
   */
  public Provider<UserDetailsService> userDetailsService;

  /**
   * Must exist before openUrlController, whose factory receives this provider.
   */
  public Provider<FetchUserUrlCredentialsUseCase> fetchUserUrlCredentialsUseCase;

  /**
   * The only controller built with a use case besides the shared handler and preferences, apart
   * from the adserve, grant-reward, pending-path, mission-reward and new app wall controllers.
   */
  public Provider<ActionController> openUrlController;

  /**
   * Parent-owned ad logging service, read by every ad-event logging use case and by both MoPub
   * helpers.
   */
  public Provider<AdLogService> adLogService;

  /**
   * Parent-owned session service. The nested class calls sessionService() on the parent for each
   * get(), so whether callers receive one object depends on the parent.
   */
  public Provider<SessionService> sessionService;

  /**
   * Its only consumer in this class is adHelper.
   */
  public Provider<LogAppNexusInterstitialRequestUseCase> logAppNexusInterstitialRequestUseCase;

  /**
   * Built from ActivityModule with the interstitial-request logging use case; shared by the
   * adserve controller.
   */
  public Provider<AdHelper> adHelper;

  /**
   * One dialog per activity component. The interstitial helper, several authentication views, the
   * daily prize animation, the slot machine view and the fragment component's progressDialog() all
   * receive this same cached instance.
   */
  public Provider<PCHAppProgressDialog> progressDialog;

  /**
   * Backed by the parent's logService() method; the fragment component reaches it through the
   * static getLogService accessor, which returns this same field.
   */
  public Provider<LogService> logService;

  /**
   * Shared by the adserve controller and the main activity presenter; it needs progressDialog, so
   * the dialog is assigned first.
   */
  public Provider<AdMoPubInterstitialHelper> adMoPubInterstitialHelper;

  /**
   * Parent-owned DAO read only by the retry-rewarded-video use case.
   */
  public Provider<RewardedVideoDAO> rewardedVideoDao;

  public Provider<RetryRewardedVideoUseCase> retryRewardedVideoUseCase;

  /**
   * This and the next two counter use cases take nothing but appPref.
   */
  public Provider<ReStartDeclineCounterUseCase> reStartDeclineCounterUseCase;

  public Provider<IncrementDailyPlayCounterUseCase> incrementDailyPlayCounterUseCase;

  public Provider<IncrementDeclineCounterUseCase> incrementDeclineCounterUseCase;

  public Provider<LogRewardedVideoNotOfferedUseCase> logRewardedVideoNotOfferedUseCase;

  public Provider<RewardedAdsPreloadCheckUseCase> rewardedAdsPreloadCheckUseCase;

  /**
   * Depends on six rewarded-video use cases assigned just above it; the adserve controller and the
   * main activity presenter share its single instance.
   */
  public Provider<AdMoPubRewardedVideoHelper> adMoPubRewardedVideoHelper;

  /**
   * Parent-owned game service feeding the adserve, grant-reward controllers and the game-start,
   * sweeps, skill-game and card-game use cases.
   */
  public Provider<GameService> gameService;

  public Provider<TokenBankService> tokenBankService;

  public Provider<LogAdAttemptEventUseCase> logAdAttemptEventUseCase;

  /**
   * The controller with the widest dependency list: adHelper, both MoPub helpers, user details,
   * session, game, token bank, app data and logging, so all of these must be assigned before it.
   */
  public Provider<ActionController> adserveController;

  /**
   * Consumed by grantRewardController, which is why it sits directly before that controller in the
   * constructor.
   */
  public Provider<CompleteSweepsUseCase> completeSweepsUseCase;

  public Provider<ActionController> grantRewardController;

  public Provider<ActionController> gameStartController;

  /**
   * Parent-owned; the fragment component reads it through the static getVipService accessor.
   */
  public Provider<VipService> vipService;

  public Provider<DailyPrizeService> dailyPrizeService;

  /**
   * Needs vipService and dailyPrizeService, both parent-owned and assigned just above it.
   */
  public Provider<ActionController> subscreenController;

  public Provider<ActionController> animationController;

  public Provider<CustomPopupLogService> customPopupLogService;

  /**
   * The only controller that takes customPopupLogService.
   */
  public Provider<ActionController> popupController;

  public Provider<ActionController> slotsController;

  public Provider<ActionController> resetContentPathController;

  public Provider<ActionController> leanplumVariableRefreshController;

  public Provider<ActionController> vipDropDownController;

  public Provider<ActionController> doublerController;

  /**
   * Parent-owned queue service; the dashboard queue use cases, sign-out, action path helper and
   * the enqueue and abrupt-end use cases all read it.
   */
  public Provider<QueueManagerService> queueManagerService;

  public Provider<AddEntryUseCase> addEntryUseCase;

  /**
   * Built with addEntryUseCase, so that use case must be assigned first.
   */
  public Provider<ActionController> pendingPathController;

  public Provider<ActionController> dailyPrizeNotificationsController;

  public Provider<ActionController> rewardsWelcomeTokensController;

  public Provider<ActionController> userLevelUpDropDownController;

  public Provider<ActionController> bonusCompleteController;

  public Provider<DailyPrizeLogService> dailyPrizeLogService;

  public Provider<RefreshContentUseCase> refreshContentUseCase;

  /**
   * Built with refreshContentUseCase, which in turn needs the daily prize log and service
   * providers.
   */
  public Provider<ActionController> dailyPrizeMissionRewardController;

  public Provider<ActionController> storeLauncherController;

  public Provider<ActionController> userRegLevelController;

  public Provider<NewAppWallService> newAppWallService;

  public Provider<AdvertisingIdClientHelper> advertisingIdClientHelper;

  public Provider<CheckAppWallAvailabilityUseCase> checkAppWallAvailabilityUseCase;

  /**
   * Built with the app-wall availability check, which needs the new app wall service and the
   * advertising-id helper.
   */
  public Provider<ActionController> newAppWallController;

  /**
   * Holds providers, not instances, of the 22 controllers, so a controller is created no earlier
   * than the first get() on its provider; once created, its DoubleCheck keeps it for this
   * component's life.
   */
  public Provider<ActionControllerFactory> actionControllerFactory;

  /**
   * Navigation helper handed to nearly every presenter in this file, to every activity-view
   * presenter and to every fragment presenter; all of them share this one cached instance.
   */
  public Provider<ActionPathHelper> actionPathHelper;

  /**
   * Scoped presenter taking the action path helper and app data service.
   */
  public Provider<LaunchPresenter> launchPresenter;

  /**
   * Parent-owned DAO used by sign-out, first-time registration, first-open logging, cloud-variable
   * refresh, content-path completion and user-visit tracking.
   */
  public Provider<CloudVariablesDao> cloudVariablesDao;

  public Provider<PreBankDailyPrizeEntriesService> preBankDailyPrizeEntriesService;

  public Provider<SessionLogService> sessionLogService;

  public Provider<SignOutUseCase> signOutUseCase;

  public Provider<PromoService> promoService;

  /**
   * Every inject method in both inner classes hands this value to its view, under setter names
   * that vary: setResourceHandler, setMResourceHandler, setErrorDictionary, or a direct field
   * assignment.
   */
  public Provider<ResourceHandler> resourceHandler;

  public Provider<RewardsService> rewardsService;

  public Provider<CarouselService> carouselService;

  /**
   * Shared by the main activity presenter, the splash, sign-in, full registration and
   * mini-reg-plus views, and the daily prize bar presenter.
   */
  public Provider<EnqueueAllUseCase> enqueueAllUseCase;

  public Provider<ClearQueueUseCase> clearQueueUseCase;

  /**
   * Built from exactly the same seven service providers, in the same order, as enqueueAllUseCase.
   */
  public Provider<AbruptEndGameUseCase> abruptEndGameUseCase;

  public Provider<ShowAdPreferenceUseCase> showAdPreferenceUseCase;

  public Provider<CompleteGameUseCase> completeGameUseCase;

  public Provider<RegistrationService> registrationService;

  public Provider<VerifyEmailUseCase> verifyEmailUseCase;

  public Provider<RegistrationEventsUseCase> registrationEventsUseCase;

  /**
   * Backed by the parent's myTrueTime() method; passed to time-based use cases, the daily prize
   * views, the slot machine view and the slots home page presenter.
   */
  public Provider<MyTrueTime> trueTime;

  public Provider<SetFirstTimeDateRegistrationTypeUseCase> setFirstTimeDateRegistrationTypeUseCase;

  public Provider<OnPromoLinkDetectedUseCase> onPromoLinkDetectedUseCase;

  public Provider<ValidatePromoActivityUseCase> validatePromoActivityUseCase;

  public Provider<TreasureChestService> treasureChestService;

  /**
   * Read by the main activity presenter, the splash view and, through getShowTreasureChestUseCase,
   * the fragment component's dashboard presenter.
   */
  public Provider<ShowTreasureChestUseCase> showTreasureChestUseCase;

  public Provider<LogUserOpensAppFirstTimeUseCase> logUserOpensAppFirstTimeUseCase;

  public Provider<NavigationLogService> navigationLogService;

  /**
   * Shared by the main activity presenter, the header view and the daily prize animation.
   */
  public Provider<TrackHeaderViewClickUseCase> trackHeaderViewClickUseCase;

  public Provider<HubLogService> hubLogService;

  public Provider<CarouselEventsUseCase> carouselEventsUseCase;

  /**
   * Shared by the main activity presenter and most authentication views, so session events from
   * all of them go through one instance.
   */
  public Provider<TrackUserSessionEventUseCase> trackUserSessionEventUseCase;

  public Provider<TrackSessionPopUpUseCase> trackSessionPopUpUseCase;

  public Provider<LogAdFailOverEventUseCase> logAdFailOverEventUseCase;

  /**
   * This and the next two AppNexus logging use cases are built from the same four providers as
   * logAdFailOverEventUseCase.
   */
  public Provider<LogAppNexusInterstitialDismissedUseCase>
      logAppNexusInterstitialDismissedUseCase;

  public Provider<LogAppNexusInterstitialErrorUseCase> logAppNexusInterstitialErrorUseCase;

  public Provider<LogAppNexusInterstitialStartUseCase> logAppNexusInterstitialStartUseCase;

  public Provider<WallTileLogService> wallTileLogService;

  /**
   * Read by the main activity, skill-game and tiles subscreen presenters.
   */
  public Provider<TrackWallTileUseCase> trackWallTileUseCase;

  /**
   * Typed ErrorLogService; its nested class reads the parent's errorLogService field, so the names
   * on the two sides differ.
   */
  public Provider<ErrorLogService> debugLogService;

  public Provider<ErrorEventUseCase> errorEventUseCase;

  public Provider<ExclusiveSweepLogService> exclusiveSweepLogService;

  /**
   * Shared by the main activity presenter and the dashboard, tiles subscreen and slots home page
   * presenters.
   */
  public Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCase;

  public Provider<TrackMixPanelStartedUseCase> trackMixPanelStartedUseCase;

  public Provider<GetPromoUseCase> getPromoUseCase;

  /**
   * Built from 36 providers besides the module, so every one of them must be assigned above its
   * line in the constructor.
   */
  public Provider<MainActivityPresenter> mainActivityPresenter;

  public Provider<GetCarouselListUseCase> getCarouselListUseCase;

  public Provider<GetCarouselPathUseCase> getCarouselPathUseCase;

  public Provider<ForceUpdateCarouselUseCase> forceUpdateCarouselUseCase;

  public Provider<TestingModeCheckUseCase> testingModeCheckUseCase;

  public Provider<ToggleTestingModeUseCase> toggleTestingModeUseCase;

  public Provider<CoachingLayerService> coachingLayerService;

  public Provider<ResetCoachingLayerExperienceUseCase> resetCoachingLayerExperienceUseCase;

  public Provider<SetNextTreasureChestExperienceUseCase> setNextTreasureChestExperienceUseCase;

  /**
   * Combines the carousel list, path, force-update and testing-mode use cases with the
   * coaching-layer and treasure-chest reset use cases.
   */
  public Provider<SecretSpotPresenter> secretSpotPresenter;

  public Provider<SkillBasedGameOverUseCase> skillBasedGameOverUseCase;

  public Provider<SkillGameActivityPresenter> skillGameActivityPresenter;

  public Provider<StartSweepsUseCase> startSweepsUseCase;

  public Provider<SweepsEntryAnimInitUseCase> sweepsEntryAnimInitUseCase;

  public Provider<ProcessingAnimationPresenter> processingAnimationPresenter;

  public Provider<TokenAwardActivityPresenter> tokenAwardActivityPresenter;

  public Provider<SlotsWinActivityPresenter> slotsWinActivityPresenter;

  public Provider<DoublerAlertCompletePresenter> doublerAlertCompletePresenter;

  public Provider<AppNexusBannerViewPresenter> appNexusBannerViewPresenter;

  /**
   * Reaches two levels up: the parent's applicationComponent field, cast to
   * DaggerApplicationComponent, then its getApp().
   */
  public Provider<PCHApp> application;

  public Provider<AppWallLogService> appWallLogService;

  public Provider<AppWallOfferSelectUseCase> appWallOfferSelectUseCase;

  public Provider<AppWallCloseUseCase> appWallCloseUseCase;

  public Provider<GetAppWallUseCase> getAppWallUseCase;

  public Provider<RestoreAppWallUseCase> restoreAppWallUseCase;

  /**
   * The app_wall_v2 presenter. Inside FragmentInjectorComponentImpl the same simple name refers to
   * that class's own field of a different AppWallPresenter type, so this one is reachable there
   * only through the enclosing instance.
   */
  public Provider<AppWallPresenter> appWallPresenter;

  /**
   * This and the following dashboard use cases are scoped here rather than in the fragment
   * component, so every fragment component's dashboard presenter gets the same use case objects.
   */
  public Provider<TrackTileClickUseCase> trackTileClickUseCase;

  public Provider<GetEntryTypeCPNameUseCase> getEntryTypeCPNameUseCase;

  public Provider<PopQueueHeadUseCase> popQueueHeadUseCase;

  public Provider<CarouselSetUpUseCase> carouselSetUpUseCase;

  /**
   * Built by the factory named for updating the recent completed content path; the field keeps the
   * use-case type's name.
   */
  public Provider<ContentPathCompletedUseCase> contentPathCompletedUseCase;

  public Provider<GetCarouselTransitionAnimationUseCase> getCarouselTransitionAnimationUseCase;

  public Provider<HubLoadEventUseCase> hubLoadEventUseCase;

  public Provider<GetSlotsTileDataUseCase> getSlotsTileDataUseCase;

  public Provider<RefreshCloudVariablesUseCase> refreshCloudVariablesUseCase;

  /**
   * Built by the factory named for showing the coaching layer the first time.
   */
  public Provider<CheckShowCoachingLayerUseCase> checkShowCoachingLayerUseCase;

  public Provider<DailyPrizeSwivelOpenedUseCase> dailyPrizeSwivelOpenedUseCase;

  public Provider<TrackDailyPrizeDoublerShownUseCase> trackDailyPrizeDoublerShownUseCase;

  public Provider<AppWallService> appWallService;

  public Provider<GetAppWallOffersUseCase> getAppWallOffersUseCase;

  public Provider<GetAppWallStoreUrlUseCase> getAppWallStoreUrlUseCase;

  public Provider<GameLogService> gameLogService;

  /**
   * Shared by both card-game presenters.
   */
  public Provider<ClaimCashPrizeUseCase> claimCashPrizeUseCase;

  public Provider<StartScratchCardGameUseCase> startScratchCardGameUseCase;

  /**
   * Activity-scoped, so every fragment component made from this instance injects the same scratch
   * game presenter, unlike the fragment component's own presenters.
   */
  public Provider<ScratchGamePresenter> scratchGamePresenter;

  public Provider<StartInstantWinGameUseCase> startInstantWinGameUseCase;

  /**
   * Activity-scoped like scratchGamePresenter and injected into InstantWinGameFragment.
   */
  public Provider<InstantWinGamePresenter> instantWinGamePresenter;

  public Provider<TournamentService> tournamentService;

  /**
   * Built by the factory named for fetching the featured reward.
   */
  public Provider<RewardsDropDownUseCase> rewardsDropDownUseCase;

  /**
   * Shared by the rewards, tokens-status, user-level and user-level-up drop-down presenters in the
   * fragment component.
   */
  public Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCase;

  public Provider<FetchTokensStatusUseCase> fetchTokensStatusUseCase;

  public Provider<FetchLevelUseCase> fetchLevelUseCase;

  public Provider<LevelUpUseCase> levelUpUseCase;

  /**
   * Parent-owned; all config-launcher use cases except setServerUseCase are built from it.
   */
  public Provider<ConfigLauncherService> configLauncherService;

  public Provider<GetScenarioDetailsConfigUseCase> getScenarioDetailsConfigUseCase;

  public Provider<SetMockEndpointFlagUseCase> setMockEndpointFlagUseCase;

  public Provider<GetConfigLauncherMainMenuConfigUseCase> getConfigLauncherMainMenuConfigUseCase;

  public Provider<SetServerUseCase> setServerUseCase;

  public Provider<SetSaveResponsesUseCase> setSaveResponsesUseCase;

  public Provider<GetLoggedExceptionsUseCase> getLoggedExceptionsUseCase;

  /**
   * This and the next three daily prize use cases feed the daily prize bar presenter.
   */
  public Provider<GetCarouselMissionDPBonusesUseCase> getCarouselMissionDPBonusesUseCase;

  public Provider<DailyPrizeOnEntriesEarnedUseCase> dailyPrizeOnEntriesEarnedUseCase;

  public Provider<DailyPrizeFetchPendingMessagesUseCase> dailyPrizeFetchPendingMessagesUseCase;

  public Provider<DailyPrizeBarFetchContentUseCase> dailyPrizeBarFetchContentUseCase;

  public Provider<DailyPrizeSwivelMoreInfoClickUseCase> dailyPrizeSwivelMoreInfoClickUseCase;

  public Provider<DailyPrizeSwivelHelpClickUseCase> dailyPrizeSwivelHelpClickUseCase;

  public Provider<FetchDailyDoublerInfoUseCase> fetchDailyDoublerInfoUseCase;

  /**
   * This and the nav bar use cases through tokensIconClickUseCase are consumed together by the
   * NavBar presenter.
   */
  public Provider<NavBarFetchUserDetailsUseCase> navBarFetchUserDetailsUseCase;

  public Provider<VipIconClickUseCase> vipIconClickUseCase;

  public Provider<GetVipStatusUseCase> getVipStatusUseCase;

  public Provider<NavBarInitialCheckUseCase> navBarInitialCheckUseCase;

  public Provider<LevelIconClickUseCase> levelIconClickUseCase;

  public Provider<RewardsIconClickUseCase> rewardsIconClickUseCase;

  public Provider<TokensIconClickUseCase> tokensIconClickUseCase;

  public Provider<TrackHamburgerMenuTapUseCase> trackHamburgerMenuTapUseCase;

  public Provider<FillHamburgerMenuUseCase> fillHamburgerMenuUseCase;

  public Provider<GetHamburgerMenuItemUseCase> getHamburgerMenuItemUseCase;

  public Provider<TrackSignOutUseCase> trackSignOutUseCase;

  /**
   * Parent-owned error handler shared by the three registration use cases that submit forms:
   * mini-reg-plus, upgrade to mini-reg-plus and upgrade to full registration.
   */
  public Provider<UserRegistrationErrorHandlerService> userRegistrationErrorHandlerService;

  public Provider<MiniRegPlusUseCase> miniRegPlusUseCase;

  public Provider<VerificationPstsupTriesUseCase> verificationPstsupTriesUseCase;

  public Provider<UpgradeToMiniRegPlusUseCase> upgradeToMiniRegPlusUseCase;

  public Provider<UpgradeToFullRegUseCase> upgradeToFullRegUseCase;

  public Provider<InitFullRegUpgradeUseCase> initFullRegUpgradeUseCase;

  public Provider<InitVerifyEmailUseCase> initVerifyEmailUseCase;

  public Provider<SetPasswordFetchUserDetailsUseCase> setPasswordFetchUserDetailsUseCase;

  /**
   * Built by AnalyticsModule's analytics-manager factory, the only use of analyticsModule in the
   * constructor; only the splash view presenter receives it.
   */
  public Provider<UserManagerService> userManagerService;

  public Provider<SplashLogService> splashLogService;

  /**
   * Combines daily prize, registration, treasure chest, pre-bank entries and splash logging
   * services.
   */
  public Provider<OpenTreasureChestUseCase> openTreasureChestUseCase;

  public Provider<TrackUserVisitUseCase> trackUserVisitUseCase;

  public Provider<TrackInstallEventUseCase> trackInstallEventUseCase;

  public Provider<TrackInitAnimationUseCase> trackInitAnimationUseCase;

  public Provider<TrackChestAnimationStartUseCase> trackChestAnimationStartUseCase;

  /**
   * Parent-owned; read only by initMachineUseCase.
   */
  public Provider<SlotMachinesService> slotMachinesService;

  public Provider<InitMachineUseCase> initMachineUseCase;

  public Provider<SpinMachineUseCase> spinMachineUseCase;

  public Provider<GetAfterSpinActionUseCase> getAfterSpinActionUseCase;

  /**
   * Each statement assigns a field that later statements read. A factory stores the Provider
   * object it is given, so reading a field before its assignment would hand that factory null; for
   * example, defaultController reads activityHandler and appPref, which is why both come first.
   * The constructor itself never calls get(), so building the component creates no presenter,
   * helper or use case.
   */
  public DaggerActivityInjectorComponent(PresentersModule presentersModule,
      ActivityModule activityModule, UseCaseModule useCaseModule, AnalyticsModule analyticsModule,
      ControllersModule controllersModule, ActionPathModule actionPathModule,
      BaseApplicationComponent baseApplicationComponent) {
    // Kept so the inner classes can read soundPlayer() and slotsLogService from the parent at
    // inject time.
    this.baseApplicationComponent = baseApplicationComponent;
    // DoubleCheck makes the first get() run the ActivityModule factory and every later get()
    // return that same handler; if the factory throws, nothing is cached and the next get() tries
    // again.
    this.activityHandler = DoubleCheck.provider(
        new ActivityModule_ProvideActivity$app_prodBuildReleaseModulesReleaseFactory(
            activityModule));
    // Not wrapped in DoubleCheck: each get() calls into the parent again, so sharing depends
    // entirely on how the parent scopes this service.
    this.appDataService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appDataService(
            baseApplicationComponent);
    this.appPref = new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appPref(
        baseApplicationComponent);
    // The first controller; it needs only the handler and preferences assigned on the two lines
    // above.
    this.defaultController = DoubleCheck.provider(new ControllersModule_ProvidesDefaultControllerFactory(
        controllersModule, activityHandler, appPref));
    this.userDetailsService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_userDetailsService(
            baseApplicationComponent);
    // Assigned before openUrlController because that controller's factory receives this provider.
    this.fetchUserUrlCredentialsUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvideUserUrlCredentialsFactory(useCaseModule,
            userDetailsService));
    // Uses the credentials use case from the previous statement.
    this.openUrlController = DoubleCheck.provider(new ControllersModule_ProvidesOpenUrlControllerFactory(
        controllersModule, activityHandler, appPref, fetchUserUrlCredentialsUseCase));
    this.adLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_adLogService(
            baseApplicationComponent);
    this.sessionService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_sessionService(
            baseApplicationComponent);
    // Takes the ad log, app data and session providers assigned just above; adHelper on the next
    // line depends on it.
    this.logAppNexusInterstitialRequestUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesLogAppNexusInterstitialRequestUseCaseFactory(
            useCaseModule, adLogService, appDataService, sessionService));
    this.adHelper = DoubleCheck.provider(new ActivityModule_ProvidesAdHelperFactory(
            activityModule, logAppNexusInterstitialRequestUseCase));
    // The dialog is built from activityHandler, so it cannot move above the handler's assignment.
    this.progressDialog = DoubleCheck.provider(new ActivityModule_ProvidePCHAppProgressDialogFactory(
        activityModule, activityHandler));
    this.logService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_logService(
            baseApplicationComponent);
    // Passes progressDialog and five service providers; all six must already be assigned.
    this.adMoPubInterstitialHelper = DoubleCheck.provider(new ActivityModule_ProvidesAdMoPubInterstitialHelperFactory(
        activityModule, progressDialog, logService, adLogService, appDataService, sessionService));
    this.rewardedVideoDao =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_rewardedVideoDAO(
            baseApplicationComponent);
    // Only consumer of rewardedVideoDao, which is assigned on the line above.
    this.retryRewardedVideoUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesRetryRewardedViewUseCaseFactory(useCaseModule, appDataService, sessionService, rewardedVideoDao));
    this.reStartDeclineCounterUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesReStartDeclineCounterUseCaseFactory(useCaseModule,
            appPref));
    this.incrementDailyPlayCounterUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesIncrementDailyPlayCounterUseCaseFactory(useCaseModule, appPref));
    this.incrementDeclineCounterUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesIncrementDeclineCounterUseCaseFactory(useCaseModule,
            appPref));
    // Also read later by adserveController, so it must exist before that controller is built.
    this.logRewardedVideoNotOfferedUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesLogRewardedVideoNotOfferedUseCaseFactory(useCaseModule,
            adLogService, logService, appDataService, sessionService));
    this.rewardedAdsPreloadCheckUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesRewardedAdsPreloadCheckUseCaseFactory(useCaseModule,
            appDataService, sessionService));
    // Gathers the six rewarded-video use cases assigned above; moving any of them below this line
    // would hand the factory a null provider.
    this.adMoPubRewardedVideoHelper = DoubleCheck.provider(
        new ActivityModule_ProvidesAdMoPubRewardedVideoHelperFactory(activityModule,
            logService, adLogService, appDataService, sessionService, retryRewardedVideoUseCase,
            reStartDeclineCounterUseCase, incrementDailyPlayCounterUseCase, incrementDeclineCounterUseCase,
            logRewardedVideoNotOfferedUseCase, rewardedAdsPreloadCheckUseCase));
    this.gameService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_gameService(
            baseApplicationComponent);
    this.tokenBankService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_tokenBankService(
            baseApplicationComponent);
    // Uses three providers, unlike the AppNexus and fail-over logging use cases further down,
    // which also take logService.
    this.logAdAttemptEventUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvideLogAdAttemptEventUseCaseFactory(useCaseModule,
            adLogService, appDataService, sessionService));
    // Needs all three ad helpers plus game and token-bank services, which is why it comes after
    // every ad-related statement above.
    this.adserveController = DoubleCheck.provider(new ControllersModule_ProvidesAdserveControllerFactory(
        controllersModule, activityHandler, appPref, adHelper, adMoPubInterstitialHelper, adMoPubRewardedVideoHelper, userDetailsService, sessionService, gameService, tokenBankService, appDataService, logService, logAdAttemptEventUseCase, logRewardedVideoNotOfferedUseCase));
    // Must precede grantRewardController on the next statement, its only consumer here.
    this.completeSweepsUseCase = DoubleCheck.provider(new UseCaseModule_ProvideCompleteSweepsUseCaseFactory(
            useCaseModule, appDataService, sessionService, gameService));
    this.grantRewardController = DoubleCheck.provider(new ControllersModule_ProvidesGrantRewardControllerControllerFactory(
        controllersModule, activityHandler, appPref, gameService, sessionService, completeSweepsUseCase, logService));
    this.gameStartController = DoubleCheck.provider(new ControllersModule_ProvidesGameStartControllerFactory(
        controllersModule, activityHandler, appPref, appDataService, logService));
    this.vipService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_vipService(
            baseApplicationComponent);
    this.dailyPrizeService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_dailyPrizeService(
            baseApplicationComponent);
    // vipService and dailyPrizeService were assigned just above for this controller.
    this.subscreenController = DoubleCheck
        .provider(new ControllersModule_ProvidesSubscreenControllerFactory(controllersModule,
            activityHandler, appPref, vipService, dailyPrizeService, sessionService));
    this.animationController = DoubleCheck.provider(new ControllersModule_ProvidesAnimationControllerFactory(
        controllersModule, activityHandler, appPref));
    this.customPopupLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_customPopupLogService(
            baseApplicationComponent);
    // The popup controller also takes dailyPrizeService and the custom popup log service.
    this.popupController = DoubleCheck.provider(new ControllersModule_ProvidesPopupControllerFactory(
        controllersModule, activityHandler, appPref, dailyPrizeService, logService, sessionService, customPopupLogService));
    this.slotsController = DoubleCheck.provider(new ControllersModule_ProvidesSlotsControllerFactory(
        controllersModule, activityHandler, appPref));
    this.resetContentPathController = DoubleCheck.provider(new ControllersModule_ProvidesResetContentPathControllerFactory(
        controllersModule, activityHandler, appPref));
    this.leanplumVariableRefreshController = DoubleCheck.provider(new ControllersModule_ProvidesLeanplumVariableRefreshControllerFactory(
        controllersModule, activityHandler, appPref));
    this.vipDropDownController = DoubleCheck.provider(new ControllersModule_ProvidesVipDropDownControllerFactory(
        controllersModule, activityHandler, appPref));
    this.doublerController = DoubleCheck.provider(new ControllersModule_ProvidesDoublerControllerFactory(
        controllersModule, activityHandler, appPref));
    this.queueManagerService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_queueManager(
            baseApplicationComponent);
    // addEntryUseCase is built for pendingPathController, the next controller.
    this.addEntryUseCase = DoubleCheck.provider(new UseCaseModule_ProvideAddEntryUseCaseFactory(
            useCaseModule, appDataService, queueManagerService));
    this.pendingPathController = DoubleCheck.provider(new ControllersModule_ProvidesPendingPathControllerFactory(
        controllersModule, activityHandler, appPref, addEntryUseCase));
    this.dailyPrizeNotificationsController = DoubleCheck.provider(new ControllersModule_ProvidesDailyPrizeNotificationsControllerFactory(
        controllersModule, activityHandler, appPref));
    this.rewardsWelcomeTokensController = DoubleCheck.provider(new ControllersModule_ProvidesRewardsWelcomeTokensControllerFactory(
        controllersModule, activityHandler, appPref));
    this.userLevelUpDropDownController = DoubleCheck.provider(new ControllersModule_ProvidesRrewardsUserLevelUpDropDownControllerFactory(
        controllersModule, activityHandler, appPref));
    this.bonusCompleteController = DoubleCheck.provider(new ControllersModule_ProvidesBonusCompleteControllerFactory(
        controllersModule, activityHandler, appPref));
    this.dailyPrizeLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_dailyPrizeLogService(
            baseApplicationComponent);
    // Built for dailyPrizeMissionRewardController; it also needs the daily prize log service
    // assigned above.
    this.refreshContentUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvideRefreshContentUseCaseImplFactory(useCaseModule,
            appDataService, dailyPrizeLogService, dailyPrizeService, logService, sessionService));
    this.dailyPrizeMissionRewardController = DoubleCheck.provider(new ControllersModule_ProvidesDailyPrizeMissionRewardControllerFactory(
            controllersModule, activityHandler, appPref, refreshContentUseCase));
    this.storeLauncherController = DoubleCheck.provider(new ControllersModule_ProvidesStoreLauncherControllerFactory(
        controllersModule, activityHandler, appPref));
    this.userRegLevelController = DoubleCheck.provider(new ControllersModule_ProvidesUserRegLevelControllerFactory(
        controllersModule, activityHandler, appPref));
    this.newAppWallService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_newAppWallService(
            baseApplicationComponent);
    this.advertisingIdClientHelper =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_advertisingIdClientInfoHelper(
            baseApplicationComponent);
    // Requires the new app wall service and the advertising-id helper from the two preceding
    // statements.
    this.checkAppWallAvailabilityUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvideCheckAppWallAvailabilityUseCaseFactory(useCaseModule,
            newAppWallService, sessionService, advertisingIdClientHelper, appDataService));
    this.newAppWallController = DoubleCheck.provider(new ControllersModule_ProvidesNewAppWallControllerFactory(
        controllersModule, activityHandler, appPref, checkAppWallAvailabilityUseCase));
    // Takes the 22 controller providers in a fixed order; since they all have type
    // Provider<ActionController>, the compiler cannot detect a swapped position.
    this.actionControllerFactory = DoubleCheck.provider(new ControllersModule_ProvidesActionControllerFactoryFactory(
        controllersModule, defaultController, openUrlController, adserveController, grantRewardController, gameStartController, subscreenController, animationController, popupController, slotsController, resetContentPathController, leanplumVariableRefreshController, vipDropDownController, doublerController, pendingPathController, dailyPrizeNotificationsController, rewardsWelcomeTokensController, userLevelUpDropDownController, bonusCompleteController, dailyPrizeMissionRewardController, storeLauncherController, userRegLevelController, newAppWallController));
    // Depends on the controller factory, so it can be assigned only after all 22 controllers and
    // the factory exist; every presenter below that takes actionPathHelper relies on this
    // position.
    this.actionPathHelper = DoubleCheck.provider(new ActionPathModule_ProvideActionPathHelperFactory(
        actionPathModule, appDataService, actionControllerFactory, queueManagerService));
    // The first presenter, built once actionPathHelper exists.
    this.launchPresenter = DoubleCheck.provider(new PresentersModule_ProvidesLaunchPresenterFactory(
        presentersModule, actionPathHelper, appDataService));
    this.cloudVariablesDao =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_cloudVariablesDAO(
            baseApplicationComponent);
    this.preBankDailyPrizeEntriesService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_preBankDailyPrizeEntriesService(
            baseApplicationComponent);
    this.sessionLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_sessionLogService(
            baseApplicationComponent);
    // Sign-out touches session, queue, app data, logging, cloud variables, pre-bank entries and
    // session logging, so all seven must be assigned above.
    this.signOutUseCase = DoubleCheck.provider(new UseCaseModule_ProvideSignOutUseCaseFactory(
            useCaseModule,
            sessionService,
            queueManagerService,
            appDataService,
            logService,
            cloudVariablesDao,
            preBankDailyPrizeEntriesService,
            sessionLogService));
    this.promoService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_promoSystemService(
            baseApplicationComponent);
    this.resourceHandler =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_errorDictionary(
            baseApplicationComponent);
    this.rewardsService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_rewardsService(
            baseApplicationComponent);
    this.carouselService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_carouselService(
            baseApplicationComponent);
    // Built from seven service providers; rewardsService and carouselService are assigned on the
    // lines just before it.
    this.enqueueAllUseCase = DoubleCheck.provider(new UseCaseModule_ProvideEnqueueAllUseCaseFactory(useCaseModule, dailyPrizeService, vipService, queueManagerService, appDataService, sessionService, rewardsService, carouselService));
    this.clearQueueUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvideClearQueueUseCaseFactory(useCaseModule,
            queueManagerService));
    this.abruptEndGameUseCase = DoubleCheck.provider(new UseCaseModule_ProvideAbruptEndGameUseCaseFactory(useCaseModule, dailyPrizeService, vipService, queueManagerService, appDataService, sessionService, rewardsService, carouselService));
    // Reuses the advertising-id helper that was first assigned for the app-wall availability
    // check.
    this.showAdPreferenceUseCase = DoubleCheck.provider(new UseCaseModule_ProvideShowAdPreferenceUseCaseFactory(useCaseModule, appDataService, advertisingIdClientHelper, logService));
    this.completeGameUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvideCompleteGameUseCaseFactory(useCaseModule, sessionService,
            gameService));
    this.registrationService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_registrationService(
            baseApplicationComponent);
    // registrationService is assigned on the statement above for this use case.
    this.verifyEmailUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesVerifyEmailUseCaseFactory(useCaseModule, registrationService, sessionService, appDataService, logService));
    this.registrationEventsUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesRegistrationEventsUseCaseFactory(useCaseModule, logService, sessionLogService, sessionService));
    this.trueTime =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_myTrueTime(
            baseApplicationComponent);
    // Needs trueTime from the previous statement and cloudVariablesDao from the sign-out section.
    this.setFirstTimeDateRegistrationTypeUseCase = DoubleCheck.provider(new UseCaseModule_ProvideSetFirstTimeDataRegistrationTypeUseCaseFactory(useCaseModule, sessionService, trueTime, cloudVariablesDao));
    this.onPromoLinkDetectedUseCase = DoubleCheck.provider(new UseCaseModule_ProvideOnPromoLinkDetectedUseCaseFactory(
            useCaseModule, appPref, sessionService, appDataService, logService));
    this.validatePromoActivityUseCase = DoubleCheck.provider(new UseCaseModule_ProvideValidatePromoActivityUseCaseFactory(useCaseModule, appPref, sessionService, appDataService, carouselService, logService));
    this.treasureChestService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_treasureChestService(
            baseApplicationComponent);
    // Depends on treasureChestService, assigned on the statement above, and on
    // registrationService.
    this.showTreasureChestUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesShowTreasureChestUseCaseFactory(useCaseModule, appDataService, sessionService, rewardsService, treasureChestService, registrationService));
    this.logUserOpensAppFirstTimeUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesLogUserOpensAppFirstTimeUseCaseFactory(useCaseModule,
            appPref, sessionService, cloudVariablesDao, logService));
    this.navigationLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_navigationLogService(
            baseApplicationComponent);
    this.trackHeaderViewClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTrackHeaderViewClickUseCaseFactory(useCaseModule, sessionService, navigationLogService));
    this.hubLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_hubLogService(
            baseApplicationComponent);
    // hubLogService, assigned just above, is also used later by the carousel set-up and hub-load
    // use cases.
    this.carouselEventsUseCase = DoubleCheck.provider(new UseCaseModule_ProvideCarouselEventsUseCaseFactory(useCaseModule, logService, appDataService, carouselService, sessionService, hubLogService));
    this.trackUserSessionEventUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesTrackUserSessionEventUseCaseFactory(useCaseModule, sessionService, tokenBankService, vipService, sessionLogService, trueTime, rewardsService));
    this.trackSessionPopUpUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesTrackSessionPopUpUseCaseFactory(useCaseModule, sessionService, sessionLogService, appDataService, carouselService));
    // This and the three AppNexus logging use cases that follow are built from the same four
    // providers in the same order: ad log, app data, log and session.
    this.logAdFailOverEventUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesLogAdFailOverEventUseCaseFactory(useCaseModule, adLogService, appDataService, logService, sessionService));
    this.logAppNexusInterstitialDismissedUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesLogAppNexusInterstitialDismissedUseCaseFactory(useCaseModule, adLogService, appDataService, logService, sessionService));
    this.logAppNexusInterstitialErrorUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesLogAppNexusInterstitialErrorUseCaseFactory(useCaseModule, adLogService, appDataService, logService, sessionService));
    this.logAppNexusInterstitialStartUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesLogAppNexusInterstitialStartUseCaseFactory(useCaseModule, adLogService, appDataService, logService, sessionService));
    this.wallTileLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_wallTileLogService(
            baseApplicationComponent);
    // The wall tile log service from the statement above is used only here.
    this.trackWallTileUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTrackWallTileUseCaseFactory(useCaseModule, appDataService, sessionService, wallTileLogService, logService));
    this.debugLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_debugLogService(
            baseApplicationComponent);
    // Passes the provider named debugLogService, which the parent exposes as errorLogService.
    this.errorEventUseCase = DoubleCheck.provider(new UseCaseModule_ProvideErrorEventUseCaseFactory(useCaseModule, sessionService, logService, debugLogService));
    this.exclusiveSweepLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_exclusiveSweepLogService(
            baseApplicationComponent);
    this.exclusiveSweepEventsUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvideExclusiveSweepEventsUseCaseFactory(useCaseModule,
            sessionService, appDataService, exclusiveSweepLogService));
    this.trackMixPanelStartedUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesTrackMixPanelStartedUseCaseFactory(useCaseModule, sessionLogService));
    this.getPromoUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesGetPromoUseCaseFactory(useCaseModule, sessionService, promoService, sessionLogService, appDataService));
    // Needs 36 providers from across the constructor, so it sits after the last of its inputs,
    // getPromoUseCase.
    this.mainActivityPresenter = DoubleCheck.provider(new PresentersModule_ProvideMainActivityPresenterFactory(presentersModule, appPref, sessionService, signOutUseCase, appDataService, actionPathHelper, promoService, resourceHandler, adMoPubInterstitialHelper, adMoPubRewardedVideoHelper, enqueueAllUseCase, clearQueueUseCase, abruptEndGameUseCase, showAdPreferenceUseCase, completeGameUseCase, logService, vipService, verifyEmailUseCase, registrationEventsUseCase, setFirstTimeDateRegistrationTypeUseCase, onPromoLinkDetectedUseCase, validatePromoActivityUseCase, showTreasureChestUseCase, logUserOpensAppFirstTimeUseCase, trackHeaderViewClickUseCase, carouselEventsUseCase, trackUserSessionEventUseCase, trackSessionPopUpUseCase, logAdFailOverEventUseCase, logAppNexusInterstitialDismissedUseCase, logAppNexusInterstitialErrorUseCase, logAppNexusInterstitialStartUseCase, trackWallTileUseCase, errorEventUseCase, exclusiveSweepEventsUseCase, trackMixPanelStartedUseCase, getPromoUseCase));
    // This and the next four carousel use cases exist for the secret spot presenter;
    // testingModeCheckUseCase is also read by the fragment component's dashboard presenter.
    this.getCarouselListUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetCarouselListUseCaseFactory(useCaseModule, appDataService, sessionService));
    this.getCarouselPathUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetCarouselPathUseCaseImplFactory(useCaseModule, appDataService, carouselService, sessionService));
    this.forceUpdateCarouselUseCase = DoubleCheck.provider(new UseCaseModule_ProvideForceUpdateCarouselUseCaseFactory(useCaseModule, sessionService, carouselService, appDataService));
    this.testingModeCheckUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTestingModeCheckUseCaseFactory(useCaseModule, sessionService, carouselService));
    this.toggleTestingModeUseCase = DoubleCheck.provider(new UseCaseModule_ProvideToggleTestingModeUseCaseFactory(useCaseModule, sessionService, carouselService));
    this.coachingLayerService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_coachingLayerService(
            baseApplicationComponent);
    // coachingLayerService is assigned on the statement above.
    this.resetCoachingLayerExperienceUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesResetCoachingLayerExperienceUseCaseFactory(useCaseModule, coachingLayerService));
    this.setNextTreasureChestExperienceUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesSetNextTreasureChestExperienceUseCaseFactory(useCaseModule, appPref, trueTime));
    // Needs the two reset use cases assigned just above it as well as the carousel use cases.
    this.secretSpotPresenter = DoubleCheck.provider(new PresentersModule_ProvideSecretSpotPresenterFactory(presentersModule, actionPathHelper, appDataService, dailyPrizeService, getCarouselListUseCase, getCarouselPathUseCase, forceUpdateCarouselUseCase, testingModeCheckUseCase, toggleTestingModeUseCase, resetCoachingLayerExperienceUseCase, setNextTreasureChestExperienceUseCase));
    this.skillBasedGameOverUseCase = DoubleCheck.provider(new UseCaseModule_ProvideSkillBasedGameOverUseCaseFactory(useCaseModule, sessionService, gameService, tokenBankService));
    // Reuses trackWallTileUseCase from the main activity section, so that use case must stay above
    // this line.
    this.skillGameActivityPresenter = DoubleCheck.provider(new PresentersModule_ProvideGameActivityPresenterFactory(presentersModule, actionPathHelper, gameService, sessionService, skillBasedGameOverUseCase, trackWallTileUseCase));
    this.startSweepsUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesStartSweepsUseCaseFactory(useCaseModule, sessionService, gameService));
    this.sweepsEntryAnimInitUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesSweepsEntryAnimInitUseCaseFactory(useCaseModule, appDataService, sessionService));
    // The two sweeps use cases assigned on the previous two statements exist only for this
    // presenter.
    this.processingAnimationPresenter = DoubleCheck.provider(new PresentersModule_ProvideProcessingAnimationPresenterFactory(presentersModule, actionPathHelper, startSweepsUseCase, sweepsEntryAnimInitUseCase));
    this.tokenAwardActivityPresenter = DoubleCheck.provider(new PresentersModule_ProvideTokenAwardActivityPresenterFactory(presentersModule, actionPathHelper));
    this.slotsWinActivityPresenter = DoubleCheck.provider(new PresentersModule_ProvideSlotsWinActivityPresenterFactory(presentersModule, actionPathHelper));
    this.doublerAlertCompletePresenter = DoubleCheck.provider(new PresentersModule_ProvideDoubleAlertPresenterFactory(presentersModule, actionPathHelper, sessionService));
    this.appNexusBannerViewPresenter = DoubleCheck.provider(new PresentersModule_ProvideAppNexusBannerViewPresenterFactory(presentersModule, actionPathHelper, logService, sessionService));
    // The application object is assigned here because only the app-wall presenter below takes it.
    this.application =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_application(
            baseApplicationComponent);
    this.appWallLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appWallLogService(
            baseApplicationComponent);
    // The only use case in this class built with activityHandler.
    this.appWallOfferSelectUseCase = DoubleCheck.provider(new UseCaseModule_ProvideAppWallOfferSelectUseCaseFactory(useCaseModule, activityHandler, appDataService, newAppWallService, appWallLogService, sessionService));
    this.appWallCloseUseCase = DoubleCheck.provider(new UseCaseModule_ProvideAppWallCloseUseCaseFactory(useCaseModule, newAppWallService, appWallLogService, sessionService));
    this.getAppWallUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetAppWallUseCaseFactory(useCaseModule, newAppWallService, sessionService, advertisingIdClientHelper, appDataService, appWallLogService));
    this.restoreAppWallUseCase = DoubleCheck.provider(new UseCaseModule_ProvideRestoreAppWallUseCaseFactory(useCaseModule, newAppWallService, sessionService, advertisingIdClientHelper, appDataService));
    // Combines the application with the four app_wall_v2 use cases assigned just above.
    this.appWallPresenter = DoubleCheck.provider(new PresentersModule_ProvidesAppWallPresenterFactory(presentersModule, actionPathHelper, application, appWallOfferSelectUseCase, appWallCloseUseCase, getAppWallUseCase, restoreAppWallUseCase));
    this.trackTileClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTrackTileClickUseCaseFactory(useCaseModule, appDataService, sessionService, logService, navigationLogService));
    this.getEntryTypeCPNameUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetEntryTypeCPNameUseCaseFactory(useCaseModule, appDataService, queueManagerService));
    this.popQueueHeadUseCase = DoubleCheck.provider(new UseCaseModule_ProvidePopQueueHeadUseCaseFactory(useCaseModule, queueManagerService));
    this.carouselSetUpUseCase = DoubleCheck.provider(new UseCaseModule_ProvideCarouselSetUpUseCaseFactory(useCaseModule, appDataService, carouselService, sessionService, logService, hubLogService));
    this.contentPathCompletedUseCase = DoubleCheck.provider(new UseCaseModule_ProvideUpdateRecentCompletedCPUseCaseFactory(useCaseModule, appDataService, sessionService, carouselService, logService, coachingLayerService, cloudVariablesDao));
    this.getCarouselTransitionAnimationUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetCarouselTransitionAnimationUseCaseFactory(useCaseModule, appDataService, carouselService, sessionService));
    this.hubLoadEventUseCase = DoubleCheck.provider(new UseCaseModule_ProvideHubLoadEventUseCaseFactory(useCaseModule, sessionService, logService, hubLogService));
    // Takes only trueTime.
    this.getSlotsTileDataUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetSlotsTileDataUseCaseFactory(useCaseModule, trueTime));
    this.refreshCloudVariablesUseCase = DoubleCheck.provider(new UseCaseModule_ProvideRefreshCloudVariablesUseCaseFactory(useCaseModule, sessionService, cloudVariablesDao));
    this.checkShowCoachingLayerUseCase = DoubleCheck.provider(new UseCaseModule_ProvideShowCoachingLayerFirstTimeFactory(useCaseModule, coachingLayerService));
    this.dailyPrizeSwivelOpenedUseCase = DoubleCheck.provider(new UseCaseModule_ProvideDailyPrizeSwivelOpenedUseCaseFactory(useCaseModule, dailyPrizeLogService, logService, sessionService));
    this.trackDailyPrizeDoublerShownUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTrackDailyPrizeDoublerShownUseCaseFactory(useCaseModule, dailyPrizeLogService, logService, sessionService));
    // The older app wall service, separate from newAppWallService; read only by the two use cases
    // that follow.
    this.appWallService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appWallService(
            baseApplicationComponent);
    this.getAppWallOffersUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetAppWallOffersUseCaseFactory(useCaseModule, sessionService, appDataService, appWallService));
    this.getAppWallStoreUrlUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetAppWallStoreUrlUseCaseFactory(useCaseModule, appDataService, sessionService, appWallService));
    this.gameLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_gameLogService(
            baseApplicationComponent);
    // gameLogService is assigned just above; this use case is shared by the scratch and
    // instant-win presenters.
    this.claimCashPrizeUseCase = DoubleCheck.provider(new UseCaseModule_ProvideCashPrizeUseCaseFactory(useCaseModule, gameLogService, logService, sessionService));
    this.startScratchCardGameUseCase = DoubleCheck.provider(new UseCaseModule_ProvideStartScratchCardGameUseCaseFactory(useCaseModule, appDataService, sessionService, gameService));
    this.scratchGamePresenter = DoubleCheck.provider(new PresentersModule_ProvideScratchGamePresenterFactory(presentersModule, actionPathHelper, appPref, claimCashPrizeUseCase, startScratchCardGameUseCase));
    this.startInstantWinGameUseCase = DoubleCheck.provider(new UseCaseModule_ProvideStartInstantWinGameUseCaseFactory(useCaseModule, appDataService, sessionService, gameService));
    this.instantWinGamePresenter = DoubleCheck.provider(new PresentersModule_ProvideInstantWinGamePresenterFactory(presentersModule, actionPathHelper, appPref, claimCashPrizeUseCase, startInstantWinGameUseCase));
    this.tournamentService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_tournamentService(
            baseApplicationComponent);
    // Built by the factory named for fetching the featured reward while the field keeps the
    // use-case type's name.
    this.rewardsDropDownUseCase = DoubleCheck.provider(new UseCaseModule_ProvideFetchFeaturedRewardUseCaseFactory(useCaseModule, sessionService, rewardsService));
    this.fetchRewardsUrlUseCase = DoubleCheck.provider(new UseCaseModule_ProvideRewardsUrlUseCaseFactory(useCaseModule, sessionService, appDataService, rewardsService, navigationLogService));
    this.fetchTokensStatusUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesFetchTokensStatusUseCaseFactory(useCaseModule, sessionService, rewardsService));
    this.fetchLevelUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesFetchLevelUseCaseFactory(useCaseModule, sessionService, rewardsService));
    this.levelUpUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesLevelUpUseCaseFactory(useCaseModule, sessionService, rewardsService));
    this.configLauncherService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_configLauncherService(
            baseApplicationComponent);
    // This group of config-launcher use cases feeds the fragment component's scenario-detail and
    // main-menu presenters.
    this.getScenarioDetailsConfigUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesGetScenarioDetailsConfigUseCaseFactory(useCaseModule, configLauncherService));
    this.setMockEndpointFlagUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesSetMockEndpointFlagUseCaseFactory(useCaseModule, configLauncherService));
    this.getConfigLauncherMainMenuConfigUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesGetConfigLauncherConfigUseCaseFactory(useCaseModule, appDataService, configLauncherService, userDetailsService));
    // Unlike the other config-launcher use cases, it is built from appPref rather than
    // configLauncherService.
    this.setServerUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesSetServerUseCaseFactory(useCaseModule, appPref));
    this.setSaveResponsesUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesSetSaveResponsesUseCaseFactory(useCaseModule, configLauncherService));
    this.getLoggedExceptionsUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesGetLoggedExceptionsUseCaseFactory(useCaseModule, configLauncherService));
    // Built from app data, carousel, session and daily prize services for the daily prize bar
    // presenter.
    this.getCarouselMissionDPBonusesUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetCarouselMissionDPBonusesUseCaseFactory(useCaseModule, appDataService, carouselService, sessionService, dailyPrizeService));
    this.dailyPrizeOnEntriesEarnedUseCase = DoubleCheck.provider(new UseCaseModule_ProvideDailyPrizeOnEntriesEarnedUseCaseFactory(useCaseModule, appDataService, dailyPrizeService, dailyPrizeLogService, logService, sessionService));
    this.dailyPrizeFetchPendingMessagesUseCase = DoubleCheck.provider(new UseCaseModule_ProvideDailyPrizeFetchPendingMessagesUseCaseFactory(useCaseModule, appDataService, dailyPrizeService, dailyPrizeLogService, logService, sessionService));
    this.dailyPrizeBarFetchContentUseCase = DoubleCheck.provider(new UseCaseModule_ProvideDailyPrizeBarFetchContentUseCaseFactory(useCaseModule, appDataService, dailyPrizeService, dailyPrizeLogService, logService, sessionService));
    this.dailyPrizeSwivelMoreInfoClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvideDailyPrizeSwivelMoreInfoClickUseCaseFactory(useCaseModule, dailyPrizeLogService, logService, sessionService));
    this.dailyPrizeSwivelHelpClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvideDailyPrizeSwivelHelpClickUseCaseFactory(useCaseModule, dailyPrizeLogService, logService, sessionService));
    this.fetchDailyDoublerInfoUseCase = DoubleCheck.provider(new UseCaseModule_ProvideFetchDailyDoublerInfoUseCaseFactory(useCaseModule, sessionService, dailyPrizeService));
    this.navBarFetchUserDetailsUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesNavBarFetchUserDetailsUseCaseFactory(useCaseModule, sessionService, rewardsService, userDetailsService));
    this.vipIconClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvideVipIconClickUseCaseFactory(useCaseModule, vipService, sessionService, userDetailsService, logService, navigationLogService));
    this.getVipStatusUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetVipStatusUseCaseFactory(useCaseModule, sessionService, vipService));
    this.navBarInitialCheckUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesNavBarInitialCheckUseCaseFactory(useCaseModule, sessionService));
    this.levelIconClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesLevelIconClickUseCaseFactory(useCaseModule, sessionService, rewardsService, userDetailsService, logService, navigationLogService));
    this.rewardsIconClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesRewardsIconClickUseCaseFactory(useCaseModule, sessionService, logService, navigationLogService));
    this.tokensIconClickUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTokensIconClickUseCaseFactory(useCaseModule, sessionService, logService, navigationLogService));
    // These three hamburger-menu use cases are consumed together by the HamburgerMenu presenter.
    this.trackHamburgerMenuTapUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTrackHamburgerMenuTapUseCaseFactory(useCaseModule, sessionService, logService, navigationLogService));
    this.fillHamburgerMenuUseCase = DoubleCheck.provider(new UseCaseModule_ProvideFillHamburgerMenuUseCaseFactory(useCaseModule, sessionService, appDataService));
    this.getHamburgerMenuItemUseCase = DoubleCheck.provider(new UseCaseModule_ProvideGetHamburgerMenuItemUseCaseFactory(useCaseModule, appDataService));
    this.trackSignOutUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesTrackSignOutUseCaseFactory(useCaseModule, sessionLogService));
    // Assigned before the registration use cases below, three of which take it.
    this.userRegistrationErrorHandlerService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_userRegistrationErrorHandlerService(
            baseApplicationComponent);
    // Takes the same four providers, in the same order, as upgradeToMiniRegPlusUseCase below.
    this.miniRegPlusUseCase =
        DoubleCheck.provider(new UseCaseModule_ProvidesMiniRegPlusUseCaseFactory(
            useCaseModule,
            sessionService,
            registrationService,
            userRegistrationErrorHandlerService,
            appDataService));
    this.verificationPstsupTriesUseCase =
        DoubleCheck.provider(new UseCaseModule_ProvidesEmailVerificationPstsupTriesUseCaseFactory(
            useCaseModule, appDataService, registrationService));
    this.upgradeToMiniRegPlusUseCase =
        DoubleCheck.provider(new UseCaseModule_ProvidesUpgradeToMiniRegPlusUseCaseFactory(
            useCaseModule,
            sessionService,
            registrationService,
            userRegistrationErrorHandlerService,
            appDataService));
    // Adds logService after the four providers shared with the mini-reg-plus use cases.
    this.upgradeToFullRegUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesUpgradeToFullRegUseCaseFactory(useCaseModule, sessionService, registrationService, userRegistrationErrorHandlerService, appDataService, logService));
    this.initFullRegUpgradeUseCase =
        DoubleCheck.provider(new UseCaseModule_ProvidesInitFullRegUpgradeUseCaseFactory(
            useCaseModule, sessionService, appDataService));
    this.initVerifyEmailUseCase = DoubleCheck
        .provider(new UseCaseModule_ProvidesInitVerifyEmailUseCaseFactory(useCaseModule,
            appDataService, registrationService));
    this.setPasswordFetchUserDetailsUseCase = DoubleCheck.provider(new UseCaseModule_ProvideSetPasswordFetchUserDetailsUseCaseFactory(useCaseModule, sessionService, rewardsService));
    // The analytics module's only use; the splash view is its only consumer here.
    this.userManagerService = DoubleCheck.provider(new AnalyticsModule_ProvidesAnalyticsManagerFactory(
            analyticsModule, activityHandler, appPref, sessionService, trueTime));
    this.splashLogService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_splashLogService(
            baseApplicationComponent);
    // Needs splashLogService, assigned on the statement above, and preBankDailyPrizeEntriesService
    // from the sign-out section.
    this.openTreasureChestUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesOpenTreasureChestUseCaseFactory(useCaseModule, appDataService, sessionService, dailyPrizeService, registrationService, treasureChestService, preBankDailyPrizeEntriesService, splashLogService));
    // Extends the user-session event inputs with cloudVariablesDao and appDataService.
    this.trackUserVisitUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesTrackUserVisitUseCaseFactory(useCaseModule, sessionService, tokenBankService, vipService, sessionLogService, trueTime, rewardsService, cloudVariablesDao, appDataService));
    this.trackInstallEventUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesTrackInstallEventUseCaseFactory(useCaseModule, sessionService, sessionLogService));
    this.trackInitAnimationUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTrackInitAnimationUseCaseFactory(useCaseModule, sessionService, splashLogService));
    this.trackChestAnimationStartUseCase = DoubleCheck.provider(new UseCaseModule_ProvideTrackChestAnimationStartUseCaseFactory(useCaseModule, sessionService, splashLogService));
    this.slotMachinesService =
        new pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_slotMachinesService(
            baseApplicationComponent);
    // slotMachinesService is assigned just above; tournamentService comes from the card-game
    // section.
    this.initMachineUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesInitMachineUseCaseFactory(
            useCaseModule, sessionService, slotMachinesService, tournamentService, appDataService));
    this.spinMachineUseCase = DoubleCheck.provider(
        new UseCaseModule_ProvidesSpinMachineUseCaseFactory(useCaseModule,
            sessionService, tournamentService));
    // The last assignment; no later statement reads it, so its position only has to follow
    // logService.
    this.getAfterSpinActionUseCase = DoubleCheck.provider(new UseCaseModule_ProvidesGetAfterSpinActionUseCaseFactory(useCaseModule, logService));
  }

  // Accessors used by the nested subcomponents.
  public static Provider getShowTreasureChestUseCase(DaggerActivityInjectorComponent component) {
    // Returns the Provider itself rather than calling get(), so the caller receives the scoped
    // wrapper and nothing is created yet.
    return component.showTreasureChestUseCase;
  }

  /**
   * Returns the raw Provider type, so the element type is not checked where the value is passed
   * on.
   */
  public static Provider getTrackHeaderViewClickUseCase(DaggerActivityInjectorComponent component) {
    return component.trackHeaderViewClickUseCase;
  }

  /**
   * Used twice by the fragment component, for the dashboard and VIP-status presenters; it returns
   * the parent-backed provider, so the parent is asked again on each get().
   */
  public static Provider getVipService(DaggerActivityInjectorComponent component) {
    return component.vipService;
  }

  /**
   * Passed by the fragment component to its dashboard and app-wall presenter factories.
   */
  public static Provider getLogService(DaggerActivityInjectorComponent component) {
    return component.logService;
  }

  /**
   * Every call creates a new fragment component with its own FragmentPresentersModule and its own
   * DoubleCheck presenters, so fragment presenters are shared only among fragments injected by the
   * same returned instance.
   */
  @Override
  public FragmentInjectorComponent newFragmentInjectorComponent() {
    return new FragmentInjectorComponentImpl();
  }

  /**
   * Every call returns a new instance; that class keeps no scoped providers, so instances differ
   * only in their ActivityViewPresenterModule.
   */
  @Override
  public ActivityViewInjectorComponent newActivityViewInjectorComponent() {
    return new ActivityViewInjectorComponentImpl();
  }

  /**
   * Static, so it holds no reference to the activity component, only to the parent passed in.
   * get() calls the parent's appPref() method each time.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appPref
      implements Provider<AppPref> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appPref(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public AppPref get() {
      AppPref pref = ((DaggerBaseApplicationComponent) baseApplicationComponent).appPref();
      // The value and the message about a non-@Nullable component method go to
      // TickerUtils.requireNonNullWithMessage before the value is returned.
      TickerUtils.requireNonNullWithMessage(pref, "Cannot return null from a non-@Nullable component method");
      return pref;
    }
  }

  /**
   * Reads the parent's userDetailsService provider field and calls get() on it, so any scoping is
   * whatever that field's provider does.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_userDetailsService
      implements Provider<UserDetailsService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_userDetailsService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public UserDetailsService get() {
      UserDetailsService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).userDetailsService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Calls the parent's appDataService() method on every get() rather than caching the result.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appDataService
      implements Provider<AppDataService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appDataService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public AppDataService get() {
      AppDataService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).appDataService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's adLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_adLogService
      implements Provider<AdLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_adLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public AdLogService get() {
      AdLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).adLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Delegates each get() to the parent's sessionService() method.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_sessionService
      implements Provider<SessionService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_sessionService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public SessionService get() {
      SessionService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).sessionService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Delegates each get() to the parent's logService() method; the result is handed on only after
   * the non-null requirement call.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_logService
      implements Provider<LogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_logService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public LogService get() {
      LogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).logService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's rewardedVideoDao provider field; the local is named dao rather than
   * service.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_rewardedVideoDAO
      implements Provider<RewardedVideoDAO> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_rewardedVideoDAO(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public RewardedVideoDAO get() {
      RewardedVideoDAO dao =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).rewardedVideoDao.get();
      TickerUtils.requireNonNullWithMessage(dao, "Cannot return null from a non-@Nullable component method");
      return dao;
    }
  }

  /**
   * Reads the parent's tokenBankService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_tokenBankService
      implements Provider<TokenBankService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_tokenBankService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public TokenBankService get() {
      TokenBankService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).tokenBankService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's gameService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_gameService
      implements Provider<GameService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_gameService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public GameService get() {
      GameService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).gameService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's vipService provider field; this is the provider the static getVipService
   * accessor returns.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_vipService
      implements Provider<VipService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_vipService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public VipService get() {
      VipService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).vipService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Calls the parent's dailyPrizeService() method, unlike most of its neighbours, which read a
   * provider field.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_dailyPrizeService
      implements Provider<DailyPrizeService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_dailyPrizeService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public DailyPrizeService get() {
      DailyPrizeService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).dailyPrizeService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's customPopupLogService provider field for the popup controller.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_customPopupLogService
      implements Provider<CustomPopupLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_customPopupLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public CustomPopupLogService get() {
      CustomPopupLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).customPopupLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Named for the queue manager; it reads the parent's queueManagerService provider field.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_queueManager
      implements Provider<QueueManagerService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_queueManager(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public QueueManagerService get() {
      QueueManagerService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).queueManagerService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's dailyPrizeLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_dailyPrizeLogService
      implements Provider<DailyPrizeLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_dailyPrizeLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public DailyPrizeLogService get() {
      DailyPrizeLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).dailyPrizeLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's newAppWallService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_newAppWallService
      implements Provider<NewAppWallService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_newAppWallService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public NewAppWallService get() {
      NewAppWallService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).newAppWallService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reaches through the parent's applicationComponent field, cast to DaggerApplicationComponent,
   * to getAdvertisingIdClientHelper(); both casts must hold or get() throws ClassCastException.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_advertisingIdClientInfoHelper
      implements Provider<AdvertisingIdClientHelper> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_advertisingIdClientInfoHelper(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public AdvertisingIdClientHelper get() {
      AdvertisingIdClientHelper helper = ((DaggerApplicationComponent) ((DaggerBaseApplicationComponent)
          baseApplicationComponent).applicationComponent).getAdvertisingIdClientHelper();
      TickerUtils.requireNonNullWithMessage(helper, "Cannot return null from a non-@Nullable component method");
      TickerUtils.requireNonNullWithMessage(helper, "Cannot return null from a non-@Nullable component method");
      return helper;
    }
  }

  /**
   * Reads the parent's cloudVariablesDao provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_cloudVariablesDAO
      implements Provider<CloudVariablesDao> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_cloudVariablesDAO(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public CloudVariablesDao get() {
      CloudVariablesDao dao =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).cloudVariablesDao.get();
      TickerUtils.requireNonNullWithMessage(dao, "Cannot return null from a non-@Nullable component method");
      return dao;
    }
  }

  /**
   * Calls the parent's preBankDailyPrizeEntriesService() method on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_preBankDailyPrizeEntriesService
      implements Provider<PreBankDailyPrizeEntriesService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_preBankDailyPrizeEntriesService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public PreBankDailyPrizeEntriesService get() {
      PreBankDailyPrizeEntriesService service = ((DaggerBaseApplicationComponent)
          baseApplicationComponent).preBankDailyPrizeEntriesService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's sessionLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_sessionLogService
      implements Provider<SessionLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_sessionLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public SessionLogService get() {
      SessionLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).sessionLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Named for the promo system; it calls the parent's promoService() method.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_promoSystemService
      implements Provider<PromoService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_promoSystemService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public PromoService get() {
      PromoService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).promoService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Named errorDictionary but returns the parent's resourceHandler(); this is the value every
   * inject method passes to its view.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_errorDictionary
      implements Provider<ResourceHandler> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_errorDictionary(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public ResourceHandler get() {
      ResourceHandler handler =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).resourceHandler();
      TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Reads the parent's rewardsService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_rewardsService
      implements Provider<RewardsService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_rewardsService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public RewardsService get() {
      RewardsService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).rewardsService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's carouselService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_carouselService
      implements Provider<CarouselService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_carouselService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public CarouselService get() {
      CarouselService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).carouselService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's registrationService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_registrationService
      implements Provider<RegistrationService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_registrationService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public RegistrationService get() {
      RegistrationService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).registrationService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Calls the parent's myTrueTime() method; the result fills the trueTime field.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_myTrueTime
      implements Provider<MyTrueTime> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_myTrueTime(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public MyTrueTime get() {
      MyTrueTime time = ((DaggerBaseApplicationComponent) baseApplicationComponent).myTrueTime();
      TickerUtils.requireNonNullWithMessage(time, "Cannot return null from a non-@Nullable component method");
      return time;
    }
  }

  /**
   * Reads the parent's treasureChestService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_treasureChestService
      implements Provider<TreasureChestService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_treasureChestService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public TreasureChestService get() {
      TreasureChestService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).treasureChestService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's navigationLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_navigationLogService
      implements Provider<NavigationLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_navigationLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public NavigationLogService get() {
      NavigationLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).navigationLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's hubLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_hubLogService
      implements Provider<HubLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_hubLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public HubLogService get() {
      HubLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).hubLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's wallTileLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_wallTileLogService
      implements Provider<WallTileLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_wallTileLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public WallTileLogService get() {
      WallTileLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).wallTileLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Declared as the debug log service, but get() reads the parent's errorLogService provider
   * field.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_debugLogService
      implements Provider<ErrorLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_debugLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public ErrorLogService get() {
      ErrorLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).errorLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's exclusiveSweepLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_exclusiveSweepLogService
      implements Provider<ExclusiveSweepLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_exclusiveSweepLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public ExclusiveSweepLogService get() {
      ExclusiveSweepLogService service = ((DaggerBaseApplicationComponent)
          baseApplicationComponent).exclusiveSweepLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's coachingLayerService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_coachingLayerService
      implements Provider<CoachingLayerService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_coachingLayerService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public CoachingLayerService get() {
      CoachingLayerService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).coachingLayerService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Returns the application object from the grandparent, reached through the parent's
   * applicationComponent field cast to DaggerApplicationComponent.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_application
      implements Provider<PCHApp> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_application(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public PCHApp get() {
      PCHApp app = ((DaggerApplicationComponent) ((DaggerBaseApplicationComponent)
          baseApplicationComponent).applicationComponent).getApp();
      TickerUtils.requireNonNullWithMessage(app, "Cannot return null from a non-@Nullable component method");
      TickerUtils.requireNonNullWithMessage(app, "Cannot return null from a non-@Nullable component method");
      return app;
    }
  }

  /**
   * Reads the parent's appWallLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appWallLogService
      implements Provider<AppWallLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appWallLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public AppWallLogService get() {
      AppWallLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).appWallLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's appWallService provider field for the older app-wall use cases.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appWallService
      implements Provider<AppWallService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_appWallService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public AppWallService get() {
      AppWallService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).appWallService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Calls the parent's gameLogService() method rather than a provider field.
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_gameLogService
      implements Provider<GameLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_gameLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public GameLogService get() {
      GameLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).gameLogService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Calls the parent's tournamentService() method on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_tournamentService
      implements Provider<TournamentService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_tournamentService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public TournamentService get() {
      TournamentService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).tournamentService();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's configLauncherService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_configLauncherService
      implements Provider<ConfigLauncherService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_configLauncherService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public ConfigLauncherService get() {
      ConfigLauncherService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).configLauncherService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's userRegistrationErrorHandlerService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_userRegistrationErrorHandlerService
      implements Provider<UserRegistrationErrorHandlerService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_userRegistrationErrorHandlerService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public UserRegistrationErrorHandlerService get() {
      UserRegistrationErrorHandlerService service = ((DaggerBaseApplicationComponent)
          baseApplicationComponent).userRegistrationErrorHandlerService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's splashLogService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_splashLogService
      implements Provider<SplashLogService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_splashLogService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public SplashLogService get() {
      SplashLogService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).splashLogService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads the parent's slotMachinesService provider field on each get().
   */
  private static class pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_slotMachinesService
      implements Provider<SlotMachinesService> {
    public final BaseApplicationComponent baseApplicationComponent;

    public pch_apps_pchsweeps_dagger_components_BaseApplicationComponent_slotMachinesService(
        BaseApplicationComponent baseApplicationComponent) {
      this.baseApplicationComponent = baseApplicationComponent;
    }

    @Override
    public SlotMachinesService get() {
      SlotMachinesService service =
          ((DaggerBaseApplicationComponent) baseApplicationComponent).slotMachinesService.get();
      TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Non-static, so it reads the enclosing component's provider fields directly. Each inject call
   * builds the view's presenter anew through an ActivityViewPresenterModule create method, with no
   * caching in this class, while the arguments come from activity-scoped providers and are
   * therefore shared.
   */
  public final class ActivityViewInjectorComponentImpl implements ActivityViewInjectorComponent {
    public final ActivityViewPresenterModule activityViewPresenterModule;

    /** The activity component this one was made from. */
    public final DaggerActivityInjectorComponent parentComponent = DaggerActivityInjectorComponent.this;

    public ActivityViewInjectorComponentImpl() {
      // A fresh module per inner instance; its create methods are the only presenter source for
      // the views below.
      this.activityViewPresenterModule = new ActivityViewPresenterModule();
    }

    /**
     * The sound player comes straight from the parent's soundPlayer() on each call, not through a
     * provider field of this component.
     */
    @Override
    public void inject(HamburgerMenu view) {
      view.setMResourceHandler(resourceHandler.get());
      // Java evaluates the get() arguments left to right before the create call, so a scoped
      // provider's first get() here may build that object on the spot.
      view.setMPresenter(activityViewPresenterModule.createHamburgerMenuPresenter(actionPathHelper.get(), trackHamburgerMenuTapUseCase.get(), fillHamburgerMenuUseCase.get(), getHamburgerMenuItemUseCase.get()));
      view.setMSoundPlayer(((DaggerBaseApplicationComponent) baseApplicationComponent).soundPlayer());
    }

    /**
     * The widest presenter in this class, taking 20 values including the analytics manager and
     * every splash and treasure chest tracking use case.
     */
    @Override
    public void inject(TreasureChestSplashView view) {
      view.setPresenter(activityViewPresenterModule.createSplashPresenter(actionPathHelper.get(), appPref.get(), appDataService.get(), sessionService.get(), logService.get(), userManagerService.get(), enqueueAllUseCase.get(), refreshCloudVariablesUseCase.get(), setFirstTimeDateRegistrationTypeUseCase.get(), showTreasureChestUseCase.get(), logUserOpensAppFirstTimeUseCase.get(), signOutUseCase.get(), openTreasureChestUseCase.get(), onPromoLinkDetectedUseCase.get(), promoService.get(), trackUserVisitUseCase.get(), trackUserSessionEventUseCase.get(), trackInstallEventUseCase.get(), trackInitAnimationUseCase.get(), trackChestAnimationStartUseCase.get()));
      view.setResourceHandler(resourceHandler.get());
    }

    /**
     * The bar presenter receives the pre-bank entries service and trueTime together with the four
     * daily prize bar use cases.
     */
    @Override
    public void inject(DailyPrizeBarWrapperView view) {
      view.setMResourceHandler(resourceHandler.get());
      view.setMPresenter(activityViewPresenterModule.createDailyPrizeBottomBarPresenter(actionPathHelper.get(), dailyPrizeService.get(), sessionService.get(), enqueueAllUseCase.get(), trueTime.get(), getCarouselMissionDPBonusesUseCase.get(), preBankDailyPrizeEntriesService.get(), dailyPrizeOnEntriesEarnedUseCase.get(), dailyPrizeFetchPendingMessagesUseCase.get(), dailyPrizeBarFetchContentUseCase.get()));
    }

    /**
     * The NavBar presenter takes the seven nav bar use cases, all built in one block of the
     * constructor.
     */
    @Override
    public void inject(NavBar view) {
      view.setMResourceHandler(resourceHandler.get());
      view.setMPresenter(activityViewPresenterModule.createNavBarPresenter(actionPathHelper.get(), navBarFetchUserDetailsUseCase.get(), vipIconClickUseCase.get(), getVipStatusUseCase.get(), navBarInitialCheckUseCase.get(), levelIconClickUseCase.get(), rewardsIconClickUseCase.get(), tokensIconClickUseCase.get()));
    }

    /**
     * The header presenter shares showAdPreferenceUseCase and trackHeaderViewClickUseCase with the
     * main activity presenter.
     */
    @Override
    public void inject(HeaderView view) {
      view.setPresenter(activityViewPresenterModule.createHeaderViewPresenter(appDataService.get(), showAdPreferenceUseCase.get(), trackHeaderViewClickUseCase.get(), actionPathHelper.get()));
      view.setResourceHandler(resourceHandler.get());
    }

    /**
     * Besides its presenter, the view receives the activity's single progress dialog.
     */
    @Override
    public void inject(SetPasswordView view) {
      view.setPresenter(activityViewPresenterModule.createSetPasswordPresenter(sessionService.get(), actionPathHelper.get(), appDataService.get(), setPasswordFetchUserDetailsUseCase.get(), logService.get(), trackSessionPopUpUseCase.get(), trackUserSessionEventUseCase.get()));
      view.setResourceHandler(resourceHandler.get());
      view.setPchAppProgressDialog(progressDialog.get());
    }

    /**
     * A small presenter built only from app data, session and the action path helper.
     */
    @Override
    public void inject(ForgotPasswordView view) {
      view.setResourceHandler(resourceHandler.get());
      view.setPresenter(activityViewPresenterModule.createForgotPasswordPresenter(appDataService.get(), sessionService.get(), actionPathHelper.get()));
      view.setPchAppProgressDialog(progressDialog.get());
    }

    /**
     * Sign-in pulls in cloud-variable refresh, pre-bank entries and sign-out tracking alongside
     * the shared queue use case.
     */
    @Override
    public void inject(SignInView view) {
      view.setResourceHandler(resourceHandler.get());
      view.setPchAppProgressDialog(progressDialog.get());
      view.setPresenter(activityViewPresenterModule.createUserLoginPresenter(sessionService.get(), appPref.get(), appDataService.get(), actionPathHelper.get(), enqueueAllUseCase.get(), refreshCloudVariablesUseCase.get(), logService.get(), preBankDailyPrizeEntriesService.get(), trackUserSessionEventUseCase.get(), trackSignOutUseCase.get()));
    }

    /**
     * Takes the upgrade use case that shares its error handler with the other form-submitting
     * registration use cases.
     */
    @Override
    public void inject(MiniRegPlusUpgradeFormView view) {
      view.setPresenter(activityViewPresenterModule.createMiniRegPlusUpgradePresenter(actionPathHelper.get(), sessionService.get(), upgradeToMiniRegPlusUseCase.get(), registrationEventsUseCase.get(), trackUserSessionEventUseCase.get()));
      view.setResourceHandler(resourceHandler.get());
    }

    /**
     * Full registration receives both the upgrade and the init-upgrade use cases.
     */
    @Override
    public void inject(FullRegistrationFormView view) {
      view.setResourceHandler(resourceHandler.get());
      view.setPresenter(activityViewPresenterModule.createFullRegistrationPresenter(actionPathHelper.get(), upgradeToFullRegUseCase.get(), initFullRegUpgradeUseCase.get(), registrationEventsUseCase.get(), enqueueAllUseCase.get(), trackUserSessionEventUseCase.get()));
    }

    /**
     * Uses setInjectedSoundPlayer, with the player read from the parent as in the other views.
     */
    @Override
    public void inject(DailyPrizeAnimation view) {
      view.setInjectedSoundPlayer(((DaggerBaseApplicationComponent) baseApplicationComponent).soundPlayer());
      view.setPresenter(activityViewPresenterModule.createDailyPrizePresenter(actionPathHelper.get(), dailyPrizeService.get(), appDataService.get(), sessionService.get(), trueTime.get(), preBankDailyPrizeEntriesService.get(), trackHeaderViewClickUseCase.get(), dailyPrizeSwivelMoreInfoClickUseCase.get(), dailyPrizeSwivelHelpClickUseCase.get()));
      view.setProgressDialog(progressDialog.get());
      view.setResourceHandler(resourceHandler.get());
    }

    /**
     * slotsLogService is read straight from the parent's field here, the only place it is used,
     * and resourceHandler is set by direct field assignment.
     */
    @Override
    public void inject(SlotMachineCustomView view) {
      view.setPresenter(activityViewPresenterModule.createSlotMachinesPresenter(actionPathHelper.get(), appPref.get(), tournamentService.get(), sessionService.get(), dailyPrizeService.get(), appDataService.get(), trueTime.get(), logService.get(), ((DaggerBaseApplicationComponent) baseApplicationComponent).slotsLogService.get(), gameLogService.get(), initMachineUseCase.get(), spinMachineUseCase.get(), getAfterSpinActionUseCase.get(), trackMixPanelStartedUseCase.get()));
      view.setMSoundPlayer(((DaggerBaseApplicationComponent) baseApplicationComponent).soundPlayer());
      view.setMPchAppProgressDialog(progressDialog.get());
      view.resourceHandler = resourceHandler.get();
    }

    /**
     * Same three inputs as ForgotPasswordView, plus the progress dialog.
     */
    @Override
    public void inject(SilverRegEmailDetectedView view) {
      view.setPresenter(activityViewPresenterModule.createSilverRegEmailDetectedPresenter(appDataService.get(), sessionService.get(), actionPathHelper.get()));
      view.setResourceHandler(resourceHandler.get());
      view.setPchAppProgressDialog(progressDialog.get());
    }

    /**
     * The mini-reg-plus form presenter also takes the email verification tries use case.
     */
    @Override
    public void inject(MiniRegPlusFormView view) {
      view.setPresenter(activityViewPresenterModule.createMiniRegPlusPresenter(actionPathHelper.get(), miniRegPlusUseCase.get(), enqueueAllUseCase.get(), verificationPstsupTriesUseCase.get(), registrationEventsUseCase.get(), trackUserSessionEventUseCase.get()));
      view.setPchAppProgressDialog(progressDialog.get());
      view.setResourceHandler(resourceHandler.get());
    }

    /**
     * Only two inputs: the action path helper and the init-verify-email use case.
     */
    @Override
    public void inject(ValidateEmailView view) {
      view.setPchAppProgressDialog(progressDialog.get());
      view.setPresenter(activityViewPresenterModule.createValidateEmailViewPresenter(actionPathHelper.get(), initVerifyEmailUseCase.get()));
      view.setMResourceHandler(resourceHandler.get());
    }

  }

  /**
   * Its constructor wraps 14 fragment presenters in DoubleCheck, so each instance keeps its own
   * presenter objects, while the use cases and services they take belong to the enclosing
   * component and are shared by all instances.
   */
  public final class FragmentInjectorComponentImpl implements FragmentInjectorComponent {
    /**
     * The same object as activityInjectorComponent below; both hold the enclosing instance.
     */
    public final DaggerActivityInjectorComponent parentComponent = DaggerActivityInjectorComponent.this;
    public Provider<DashboardPresenter> dashboardPresenter;

    /**
     * Typed with the fully qualified mvp.presenter.AppWallPresenter because the imported
     * AppWallPresenter is the app_wall_v2 class; within this class the name shadows the enclosing
     * component's field.
     */
    public Provider<pch.apps.pchsweeps.mvp.presenter.AppWallPresenter> appWallPresenter;

    public Provider<VipStatusPresenter> vipStatusPresenter;

    public Provider<TokenAwardedPresenter> tokenAwardedPresenter;

    public Provider<TilesSubscreenPresenter> tilesSubscreenPresenter;

    public Provider<FullScreenSweepPresenter> fullScreenSweepPresenter;

    public Provider<DevToolsPresenter> devToolsPresenter;

    public Provider<SlotsHomePagePresenter> slotsHomePagePresenter;

    public Provider<RewardsDropDownPresenter> rewardsDropDownPresenter;

    public Provider<TokensStatusDropDownPresenter> tokensStatusDropDownPresenter;

    public Provider<UserLevelDropDownPresenter> userLevelDropDownPresenter;

    public Provider<UserLevelUpDropDownPresenter> userLevelUpDropDownPresenter;

    public Provider<ScenarioDetailPresenter> scenarioDetailPresenter;

    public Provider<ConfigLauncherMainMenuPresenter> configLauncherMainMenuPresenter;

    public final FragmentPresentersModule fragmentPresentersModule;

    /** The activity component this one was made from. */
    public final DaggerActivityInjectorComponent activityInjectorComponent = DaggerActivityInjectorComponent.this;

    /**
     * No fragment presenter takes another, so the order of these assignments is free; they need
     * only the enclosing component's fields, which already exist.
     */
    public FragmentInjectorComponentImpl() {
      this.fragmentPresentersModule = new FragmentPresentersModule();
      // Mixes direct field reads with the static getVipService, getLogService and
      // getShowTreasureChestUseCase accessors; both routes yield the same Provider objects.
      this.dashboardPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideDashboardPresenterFactory(
              fragmentPresentersModule, actionPathHelper, appDataService, sessionService, getVipService(DaggerActivityInjectorComponent.this), dailyPrizeService, getLogService(DaggerActivityInjectorComponent.this), trackTileClickUseCase, getEntryTypeCPNameUseCase, popQueueHeadUseCase, carouselSetUpUseCase, contentPathCompletedUseCase, getCarouselTransitionAnimationUseCase, carouselEventsUseCase, hubLoadEventUseCase, getSlotsTileDataUseCase, refreshCloudVariablesUseCase, testingModeCheckUseCase, checkShowCoachingLayerUseCase, getShowTreasureChestUseCase(DaggerActivityInjectorComponent.this), dailyPrizeSwivelOpenedUseCase, exclusiveSweepEventsUseCase, trackDailyPrizeDoublerShownUseCase));
      this.appWallPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideAppWallPresenterFactory(fragmentPresentersModule, actionPathHelper, getAppWallOffersUseCase, getAppWallStoreUrlUseCase, getLogService(DaggerActivityInjectorComponent.this)));
      this.vipStatusPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideVipStatusPresenterFactory(fragmentPresentersModule, actionPathHelper, dailyPrizeService, getVipService(DaggerActivityInjectorComponent.this)));
      this.tokenAwardedPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideTokenAwardedPresenterFactory(fragmentPresentersModule, actionPathHelper, sessionService, dailyPrizeService));
      // The tiles presenter is the one fragment presenter here that takes userDetailsService.
      this.tilesSubscreenPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideTilesSubscreenPresenterFactory(fragmentPresentersModule, appDataService, sessionService, userDetailsService, actionPathHelper, trackWallTileUseCase, exclusiveSweepEventsUseCase));
      this.fullScreenSweepPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideFullScreenSweepPresenterFactory(fragmentPresentersModule, actionPathHelper, appDataService, sessionService));
      this.devToolsPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideDevToolsPresenterFactory(fragmentPresentersModule, actionPathHelper, sessionService, appDataService, dailyPrizeService));
      // Takes the parent-backed tournament and trueTime providers alongside the exclusive sweep
      // use case.
      this.slotsHomePagePresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideSlotsHomePagePresenterFactory(fragmentPresentersModule, appDataService, sessionService, tournamentService, actionPathHelper, trueTime, exclusiveSweepEventsUseCase));
      // This and the next three drop-down presenters all take fetchRewardsUrlUseCase, so they
      // share the activity-scoped instance.
      this.rewardsDropDownPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideRewardDropDownPresenterFactory(fragmentPresentersModule, actionPathHelper, rewardsDropDownUseCase, fetchRewardsUrlUseCase));
      this.tokensStatusDropDownPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideTokensStatusDropDownPresenterFactory(fragmentPresentersModule, actionPathHelper, fetchTokensStatusUseCase, fetchRewardsUrlUseCase));
      this.userLevelDropDownPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideUserLevelDropDownPresenterFactory(fragmentPresentersModule, actionPathHelper, fetchLevelUseCase, fetchRewardsUrlUseCase));
      this.userLevelUpDropDownPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideUserLevelUpDropDownPresenterFactory(fragmentPresentersModule, actionPathHelper, levelUpUseCase, fetchRewardsUrlUseCase));
      // Both config-launcher presenters draw on the config-launcher use cases built in the
      // constructor.
      this.scenarioDetailPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideScenarioDetailsPresenterFactory(fragmentPresentersModule, actionPathHelper, getScenarioDetailsConfigUseCase, setMockEndpointFlagUseCase));
      this.configLauncherMainMenuPresenter = DoubleCheck.provider(new FragmentPresentersModule_ProvideConfigLauncherMainMenuPresenterFactory(fragmentPresentersModule, actionPathHelper, getConfigLauncherMainMenuConfigUseCase, setServerUseCase, setSaveResponsesUseCase, getLoggedExceptionsUseCase));
    }

    @Override
    public FullScreenSweepPresenter fullScreenSweepPresenter() {
      // Returns the instance cached for this fragment component; another fragment component
      // returns a different one.
      return fullScreenSweepPresenter.get();
    }

    @Override
    public ResourceHandler resourceHandle() {
      // Goes through the parent-backed provider, so the parent is asked on each call.
      return resourceHandler.get();
    }

    @Override
    public PCHAppProgressDialog progressDialog() {
      // Activity-scoped, so every fragment component returns the same dialog.
      return progressDialog.get();
    }

    @Override
    public void inject(DevToolsFragment view) {
      // The presenter is cached per fragment component; appPref and resourceHandler come from the
      // parent.
      view.setMPresenter(devToolsPresenter.get());
      view.setAppPref(appPref.get());
      view.setResourceHandler(resourceHandler.get());
    }

    @Override
    public void inject(InstantWinGameFragment view) {
      // Uses the activity-level presenter, so instant-win fragments injected by different fragment
      // components share one presenter.
      view.setMPresenter(instantWinGamePresenter.get());
      view.setErrorDictionary(resourceHandler.get());
    }

    @Override
    public void inject(ScratchGameFragment view) {
      // Like InstantWinGameFragment, it gets the activity-level presenter and the resource handler
      // under the setErrorDictionary name.
      view.setMPresenter(scratchGamePresenter.get());
      view.setErrorDictionary(resourceHandler.get());
    }

    @Override
    public void inject(ConfigLauncherMainMenuFragment view) {
      view.setResourceHandler(resourceHandler.get());
      // The presenter comes from this fragment component's own DoubleCheck provider.
      view.setPresenter(configLauncherMainMenuPresenter.get());
      view.setAppPref(appPref.get());
    }

    @Override
    public void inject(TilesSubscreenFragment view) {
      // progressDialog and presenter are assigned straight to the fragment's fields, while the
      // sound player and resource handler go through setters.
      view.progressDialog = progressDialog.get();
      view.setSoundPlayer(((DaggerBaseApplicationComponent) baseApplicationComponent).soundPlayer());
      view.presenter = tilesSubscreenPresenter.get();
      view.setResourceHandler(resourceHandler.get());
    }

    @Override
    public void inject(SlotsHomePageFragment view) {
      // Assigns the presenter and dialog by field and the resource handler by setter.
      view.slotsHomePagePresenter = slotsHomePagePresenter.get();
      view.setResourceHandler(resourceHandler.get());
      view.progressDialog = progressDialog.get();
    }

    @Override
    public void inject(DashboardFragment view) {
      // Gives the dashboard the presenter cached for this fragment component, plus the shared
      // dialog and the parent's sound player.
      view.setDashboardPresenter(dashboardPresenter.get());
      view.setResourceHandler(resourceHandler.get());
      view.setProgressDialog(progressDialog.get());
      view.setMSoundPlayer(((DaggerBaseApplicationComponent) baseApplicationComponent).soundPlayer());
    }

  }

  public static Builder builder() {
    // Each call returns a new, empty builder.
    return new Builder();
  }

  /** Collects the modules and the parent component; build() requires each of them. */
  public static final class Builder {
    /**
     * Each of these seven fields stays null until its setter is called.
     */
    private PresentersModule presentersModule;
    private ActivityModule activityModule;
    private UseCaseModule useCaseModule;
    private AnalyticsModule analyticsModule;
    private ControllersModule controllersModule;
    private ActionPathModule actionPathModule;
    private BaseApplicationComponent baseApplicationComponent;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    public Builder presentersModule(PresentersModule presentersModule) {
      // Preconditions.checkNotNull rejects null at once; calling the setter again replaces the
      // earlier module.
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Same rule as the other setters: null is rejected and a later call wins.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder controllersModule(ControllersModule controllersModule) {
      this.controllersModule = Preconditions.checkNotNull(controllersModule);
      return this;
    }

    public Builder actionPathModule(ActionPathModule actionPathModule) {
      this.actionPathModule = Preconditions.checkNotNull(actionPathModule);
      return this;
    }

    public Builder baseApplicationComponent(BaseApplicationComponent baseApplicationComponent) {
      // The parent is stored as given; every nested provider class later casts it to
      // DaggerBaseApplicationComponent.
      this.baseApplicationComponent = Preconditions.checkNotNull(baseApplicationComponent);
      return this;
    }

    public DaggerActivityInjectorComponent build() {
      // Each requirement check throws IllegalStateException naming the missing class, so a builder
      // with any of the seven inputs unset never reaches the constructor.
      Preconditions.checkBuilderRequirement(presentersModule, PresentersModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(useCaseModule, UseCaseModule.class);
      Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      Preconditions.checkBuilderRequirement(controllersModule, ControllersModule.class);
      Preconditions.checkBuilderRequirement(actionPathModule, ActionPathModule.class);
      Preconditions.checkBuilderRequirement(baseApplicationComponent, BaseApplicationComponent.class);
      // The builder keeps its fields, so calling build() twice yields two components that share
      // the same module objects but none of each other's scoped instances.
      return new DaggerActivityInjectorComponent(presentersModule, activityModule, useCaseModule, analyticsModule, controllersModule, actionPathModule, baseApplicationComponent);
    }
  }
}
