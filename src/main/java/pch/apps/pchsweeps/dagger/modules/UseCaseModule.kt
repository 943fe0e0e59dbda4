/*
 * Declares a Dagger module that binds each domain use-case type to a new implementation built from
 * dependencies in the component graph. Every method here is an unscoped @Provides function. Dagger
 * resolves its parameters by type (services, log services, DAOs, preferences, the MyTrueTime
 * clock) and calls the method again each time a consumer asks for the returned type. Most methods
 * only pass those dependencies to the matching Impl constructor, sometimes in a different order.
 * The app-wall offer-select provider is the exception: it also casts the current activity. The
 * module holds no state and no provider calls another, so the order of methods in the class has no
 * effect.
 */
package pch.apps.pchsweeps.dagger.modules

import dagger.Module
import dagger.Provides

import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogService
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogService
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotMachinesService
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallCloseUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallCloseUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallOfferSelectUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallOfferSelectUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.CheckAppWallAvailabilityUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.CheckAppWallAvailabilityUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppWallUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppWallUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.RestoreAppWallUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.RestoreAppWallUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SetPasswordFetchUserDetailsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SetPasswordFetchUserDetailsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitFullRegUpgradeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitFullRegUpgradeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToFullRegUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToFullRegUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToMiniRegPlusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToMiniRegPlusUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.VerificationPstsupTriesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.VerificationPstsupTriesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email.VerifyEmailUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email.VerifyEmailUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselSetUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselSetUpUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ForceUpdateCarouselUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ForceUpdateCarouselUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselListUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselListUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.CheckShowCoachingLayerUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.CheckShowCoachingLayerUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelHelpClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelHelpClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelMoreInfoClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelMoreInfoClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelOpenedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelOpenedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.TrackDailyPrizeDoublerShownUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.TrackDailyPrizeDoublerShownUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeBarFetchContentUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeBarFetchContentUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeFetchPendingMessagesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeFetchPendingMessagesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeOnEntriesEarnedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeOnEntriesEarnedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.RefreshContentUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.RefreshContentUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler.FetchDailyDoublerInfoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler.FetchDailyDoublerInfoUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.AddEntryUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.AddEntryUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.PopQueueHeadUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.PopQueueHeadUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.GetPromoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.GetPromoUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.AbruptEndGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.AbruptEndGameUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.hub_load.HubLoadEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.hub_load.HubLoadEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.FillHamburgerMenuUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.FillHamburgerMenuUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.GetHamburgerMenuItemUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.GetHamburgerMenuItemUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdAttemptEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdAttemptEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdFailOverEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdFailOverEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialDismissedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialDismissedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialErrorUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialErrorUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialRequestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialRequestUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialStartUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialStartUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RewardedAdsPreloadCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RewardedAdsPreloadCheckUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.GetVipStatusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.GetVipStatusUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.LevelIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.LevelIconClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarFetchUserDetailsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarFetchUserDetailsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarInitialCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarInitialCheckUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.RewardsIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.RewardsIconClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.TokensIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.TokensIconClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.VipIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.VipIconClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.GetAfterSpinActionUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.GetAfterSpinActionUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.InitMachineUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.InitMachineUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHamburgerMenuTapUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHamburgerMenuTapUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.OpenTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.OpenTreasureChestUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackChestAnimationStartUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackChestAnimationStartUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackInitAnimationUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackInitAnimationUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCaseImpl
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAO
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * Main Dependency Injection Module for application wide Use Cases
 * */
@Module
class UseCaseModule {

    /**
     * There is no scope annotation, so this method runs again for every request of
     * FetchUserUrlCredentialsUseCase. Each consumer gets its own Impl around the
     * UserDetailsService the component supplies. The same holds for every provider in this module.
     */
    @Provides
    fun provideFetchUserUrlCredentialsUseCase(userDetailsService: UserDetailsService): FetchUserUrlCredentialsUseCase {
        return FetchUserUrlCredentialsUseCaseImpl(userDetailsService)
    }

    /**
     * Dagger matches these four parameters by type, not by name. A parameter whose type has no
     * binding in the component stops code generation at build time instead of failing at run time.
     */
    @Provides
    fun provideOnPromoLinkDetectedUseCase(appPref: AppPref, sessionService: SessionService,
        appDataService: AppDataService, logService: LogService): OnPromoLinkDetectedUseCase {
        // Arguments pass through in parameter order. The four types are all different, so a
        // swapped pair here would not compile against the Impl constructor.
        return OnPromoLinkDetectedUseCaseImpl(appPref, sessionService, appDataService, logService)
    }

    /**
     * Takes the same inputs as the promo-link provider above, plus CarouselService. Consumers
     * depend only on the ValidatePromoActivityUseCase type, so a different implementation can be
     * swapped in by changing just this method.
     */
    @Provides
    fun provideValidatePromoActivityUseCase(appPref: AppPref, sessionService: SessionService,
        appDataService: AppDataService, carouselService: CarouselService, logService: LogService): ValidatePromoActivityUseCase {
        // The Impl takes appDataService before sessionService, which is the reverse of this
        // method's parameter list. Only the constructor's order counts, and because the types
        // differ, a mismatch is a compile error rather than a silent mix-up.
        return ValidatePromoActivityUseCaseImpl(appPref, appDataService, sessionService, carouselService, logService)
    }

    /**
     * Unlike the two deep-link providers above, this one receives SessionLogService instead of the
     * general LogService, and PromoService instead of AppPref. The four arguments reach the Impl
     * in declared order.
     */
    @Provides
    fun provideGetPromoUseCase(sessionService: SessionService, promoService: PromoService,
        sessionLogService: SessionLogService, appDataService: AppDataService): GetPromoUseCase {
        return GetPromoUseCaseImpl(sessionService, promoService, sessionLogService, appDataService)
    }

    /**
     * The clock reaches the Impl as an injected MyTrueTime. A different time source is chosen by
     * changing that binding in the graph, not by editing this method.
     */
    @Provides
    fun provideSetFirstTimeDateRegistrationTypeUseCase(sessionService: SessionService,
        myTrueTime: MyTrueTime, cloudVariablesDao: CloudVariablesDao): SetFirstTimeDateRegistrationTypeUseCase {
        return SetFirstTimeDateRegistrationTypeUseCaseImpl(sessionService, myTrueTime, cloudVariablesDao)
    }

    /**
     * HubLogService comes in alongside the general LogService. Both go to the Impl as its last two
     * arguments, after the app data, carousel and session services, in the order declared here.
     */
    @Provides
    fun provideCarouselSetUpUseCase(
        appDataService: AppDataService,
        carouselService: CarouselService,
        sessionService: SessionService,
        logService: LogService,
        hubLogService: HubLogService
    ): CarouselSetUpUseCase {
        return CarouselSetUpUseCaseImpl(appDataService, carouselService, sessionService, logService, hubLogService)
    }

    /**
     * SplashLogService is also requested by the open-chest and chest-animation providers further
     * down. Whether they all share one instance depends on how that service is bound elsewhere in
     * the graph, not on this module.
     */
    @Provides
    fun provideTrackInitAnimationUseCase(
        sessionService: SessionService,
        splashLogService: SplashLogService
    ): TrackInitAnimationUseCase {
        return TrackInitAnimationUseCaseImpl(sessionService, splashLogService)
    }

    /**
     * CloudVariablesDao is also injected into the first-time-date, first-open, content-path,
     * user-visit and sign-out providers. Any change to how that DAO is bound affects all of them
     * together.
     */
    @Provides
    fun provideRefreshCloudVariablesUseCase(sessionService: SessionService,
        cloudVariablesDao: CloudVariablesDao): RefreshCloudVariablesUseCase {
        return RefreshCloudVariablesUseCaseImpl(sessionService, cloudVariablesDao)
    }

    /**
     * This Impl receives both AppPref and CloudVariablesDao, so it has local preferences and the
     * cloud variable store next to the session and LogService. The constructor takes them in the
     * declared order.
     */
    @Provides
    fun provideLogUserOpensAppFirstTimeUseCase(appPref: AppPref, sessionService: SessionService,
        cloudVariablesDao: CloudVariablesDao, logService: LogService): LogUserOpensAppFirstTimeUseCase {
        return LogUserOpensAppFirstTimeUseCaseImpl(appPref, sessionService, cloudVariablesDao, logService)
    }

    /**
     * With six dependencies this is the widest provider in the carousel group, and the only one of
     * them that receives CoachingLayerService.
     */
    @Provides
    fun provideContentPathCompletedUseCase(appDataService: AppDataService,
        sessionService: SessionService,
        carouselService: CarouselService,
        logService: LogService,
        coachingLayerService: CoachingLayerService,
        cloudVariablesDao: CloudVariablesDao
    ): ContentPathCompletedUseCase {
        // Arguments follow parameter order exactly. A new constructor parameter must be added both
        // to this method's signature and to this call, or the module will not compile.
        return ContentPathCompletedUseCaseImpl(appDataService, sessionService, carouselService, logService, coachingLayerService, cloudVariablesDao)
    }

    /**
     * Has exactly the same dependency pair as the testing-mode toggle provider lower down. The two
     * return different types, so Dagger keeps them as separate bindings.
     */
    @Provides
    fun provideTestingModeCheckUseCase(sessionService: SessionService, carouselService: CarouselService):
        TestingModeCheckUseCase {
        return TestingModeCheckUseCaseImpl(sessionService, carouselService)
    }

    /**
     * Besides the session pair, this gets AppDataService and CarouselService. The install-event
     * tracker that follows gets only the session and its log service.
     */
    @Provides
    fun provideTrackSessionPopUpUseCase(sessionService: SessionService,
        sessionLogService: SessionLogService, appDataService: AppDataService, carouselService: CarouselService): TrackSessionPopUpUseCase {
        return TrackSessionPopUpUseCaseImpl(sessionService, sessionLogService, appDataService, carouselService)
    }

    /**
     * A minimal session pair. Extra dependencies for this tracker must be added here as parameters
     * and already be bound somewhere in the component.
     */
    @Provides
    fun provideTrackInstallEventUseCase(sessionService: SessionService,
        sessionLogService: SessionLogService): TrackInstallEventUseCase {
        return TrackInstallEventUseCaseImpl(sessionService, sessionLogService)
    }

    /**
     * Its single dependency is SessionLogService. Because the binding is unscoped, every injection
     * creates a separate Impl, even though each one may wrap the same log service.
     */
    @Provides
    fun provideTrackMixPanelStartedUseCase(sessionLogService: SessionLogService): TrackMixPanelStartedUseCase {
        return TrackMixPanelStartedUseCaseImpl(sessionLogService)
    }

    /**
     * The six parameters, including MyTrueTime and RewardsService, go to the Impl in declared
     * order. The user-visit provider below takes these same six first and then adds two more.
     */
    @Provides
    fun provideTrackUserSessionEventUseCase(sessionService: SessionService,
        tokenBankService: TokenBankService, vipService: VipService, sessionLogService: SessionLogService,
        myTrueTime: MyTrueTime, rewardsService: RewardsService): TrackUserSessionEventUseCase {
        return TrackUserSessionEventUseCaseImpl(
            sessionService,
            tokenBankService,
            vipService,
            sessionLogService,
            myTrueTime,
            rewardsService
        )
    }

    /**
     * The first six parameters match the session-event provider above in type and order.
     * CloudVariablesDao and AppDataService follow as the Impl's last two constructor arguments.
     */
    @Provides
    fun provideTrackUserVisitUseCase(
        sessionService: SessionService,
        tokenBankService: TokenBankService,
        vipService: VipService,
        sessionLogService: SessionLogService,
        myTrueTime: MyTrueTime,
        rewardsService: RewardsService,
        cloudVariablesDao: CloudVariablesDao,
        appDataService: AppDataService
    ): TrackUserVisitUseCase {
        return TrackUserVisitUseCaseImpl(
            sessionService,
            tokenBankService,
            vipService,
            sessionLogService,
            myTrueTime,
            rewardsService,
            cloudVariablesDao,
            appDataService
        )
    }


    /**
     * Reads activityHandler.activity each time this binding is requested, because the method is
     * unscoped. If that activity does not implement EventsTimerManager, the cast throws and the
     * injection fails. So this use case can only be requested while such an activity is the one
     * the handler holds.
     */
    @Provides
    fun provideAppWallOfferSelectUseCase(
        activityHandler: ActivityHandler,
        appDataService: AppDataService,
        newAppWallService: NewAppWallService,
        appWallLogService: AppWallLogService,
        sessionService: SessionService
    ): AppWallOfferSelectUseCase {
        // The current activity also serves as the events timer
        val eventsTimer = activityHandler.activity as EventsTimerManager
        // eventsTimer goes second, between appDataService and newAppWallService. activityHandler
        // itself never reaches the Impl; only the cast result does.
        return AppWallOfferSelectUseCaseImpl(appDataService, eventsTimer, newAppWallService, appWallLogService, sessionService)
    }

    /**
     * The session and VIP service are the only inputs. Any VIP state the Impl reads comes through
     * these two objects.
     */
    @Provides
    fun provideGetVipStatusUseCase(
            sessionService: SessionService,
            vipService: VipService
    ): GetVipStatusUseCase {
        // The constructor order matches the parameter order. This provider has no log service,
        // unlike the VIP icon-click provider further down.
        return GetVipStatusUseCaseImpl(sessionService, vipService)
    }

    /**
     * Pairs GameService with TokenBankService. The other game providers in this module use only
     * the session, game and app data services, never the token bank.
     */
    @Provides
    fun provideSkillBasedGameOverUseCase(
            sessionService: SessionService,
            gameService: GameService,
            tokenBankService: TokenBankService
    ): SkillBasedGameOverUseCase {
        // All three arguments go to the Impl in declared order. Because their types differ, the
        // compiler rejects any swap.
        return SkillBasedGameOverUseCaseImpl(sessionService, gameService, tokenBankService)
    }

    /**
     * Builds the Impl from the queue manager and app data. The other dashboard-queue providers
     * below share the same QueueManagerService binding.
     */
    @Provides
    fun provideGetEntryTypeCPNameUseCase(
            appDataService: AppDataService,
            queueManagerService: QueueManagerService
    ): GetEntryTypeCPNameUseCase {
        return GetEntryTypeCPNameUseCaseImpl(appDataService, queueManagerService)
    }

    /**
     * The parameter list wraps so the return type sits on the following line. Dagger reads it the
     * same way as any other return type.
     */
    @Provides
    fun provideRewardedAdsPreloadCheckUseCase(appDataService: AppDataService, sessionService: SessionService):
        RewardedAdsPreloadCheckUseCase {
        return RewardedAdsPreloadCheckUseCaseImpl(appDataService, sessionService)
    }

    /**
     * The availability, get and restore app-wall providers all take NewAppWallService,
     * SessionService, AdvertisingIdClientHelper and AppDataService in the same order. Only the get
     * provider adds AppWallLogService.
     */
    @Provides
    fun provideCheckAppWallAvailabilityUseCase(
        newAppWallService: NewAppWallService,
        sessionService: SessionService,
        advertisingIdClientHelper: AdvertisingIdClientHelper,
        appDataService: AppDataService
    ): CheckAppWallAvailabilityUseCase {
        // All four arguments are forwarded in signature order. The restore provider below builds
        // its Impl from an identical argument list.
        return CheckAppWallAvailabilityUseCaseImpl(newAppWallService, sessionService, advertisingIdClientHelper, appDataService)
    }

    /**
     * AppWallLogService is appended after the four shared app-wall dependencies. It is the fifth
     * and last constructor argument.
     */
    @Provides
    fun provideGetAppWallUseCase(
        newAppWallService: NewAppWallService,
        sessionService: SessionService,
        advertisingIdClientHelper: AdvertisingIdClientHelper,
        appDataService: AppDataService,
        appWallLogService: AppWallLogService
    ): GetAppWallUseCase {
        // Forwarded in parameter order. If AppWallLogService is later needed by the availability
        // or restore use case, each of those providers must declare it too.
        return GetAppWallUseCaseImpl(newAppWallService, sessionService, advertisingIdClientHelper, appDataService, appWallLogService)
    }

    /**
     * Takes the same four dependencies as the availability provider and no log service.
     */
    @Provides
    fun provideRestoreAppWallUseCase(
        newAppWallService: NewAppWallService,
        sessionService: SessionService,
        advertisingIdClientHelper: AdvertisingIdClientHelper,
        appDataService: AppDataService
    ): RestoreAppWallUseCase {
        return RestoreAppWallUseCaseImpl(newAppWallService, sessionService, advertisingIdClientHelper, appDataService)
    }

    /**
     * Needs no AdvertisingIdClientHelper or AppDataService, unlike the other app-wall v2
     * providers. It takes only the wall service, its log service and the session.
     */
    @Provides
    fun provideAppWallCloseUseCase(
        newAppWallService: NewAppWallService,
        appWallLogService: AppWallLogService,
        sessionService: SessionService
    ): AppWallCloseUseCase {
        // Arguments keep the declared order: wall service, log service, then session.
        return AppWallCloseUseCaseImpl(newAppWallService, appWallLogService, sessionService)
    }

    /**
     * Seven dependencies, including PreBankDailyPrizeEntriesService. That service appears in only
     * this provider and the open-chest provider.
     */
    @Provides
    fun provideSignOutUseCase(
        sessionService: SessionService,
        queueManager: QueueManagerService,
        appDataService: AppDataService,
        logService: LogService,
        cloudVariablesDao: CloudVariablesDao,
        preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
        sessionLogService: SessionLogService
    ):
        SignOutUseCase {
        // QueueManagerService arrives under the parameter name queueManager. Dagger ignores
        // parameter names, so renaming it changes nothing about injection; the seven values go to
        // the Impl in declared order.
        return SignOutUseCaseImpl(
            sessionService,
            queueManager,
            appDataService,
            logService,
            cloudVariablesDao,
            preBankDailyPrizeEntriesService,
            sessionLogService
        )
    }

    /**
     * Depends only on SessionLogService, unlike the sign-out use case above, which takes seven
     * services.
     */
    @Provides
    fun provideTrackSignOutUseCase(sessionLogService: SessionLogService):
            TrackSignOutUseCase {
        return TrackSignOutUseCaseImpl(sessionLogService)
    }

    /**
     * Five dependencies, one for each of the app data, daily prize, daily prize log, general log
     * and session services. Daily-prize providers further down take the same set in differing
     * constructor orders.
     */
    @Provides
    fun provideDailyPrizeOnEntriesEarnedUseCase(
        appDataService: AppDataService,
        dailyPrizeService: DailyPrizeService,
        dailyPrizeLogService: DailyPrizeLogService,
        logService: LogService,
        sessionService: SessionService
    ): DailyPrizeOnEntriesEarnedUseCase {
        // Arguments keep the declared order, with dailyPrizeService ahead of dailyPrizeLogService.
        // Some later daily-prize Impls expect those two the other way round.
        return DailyPrizeOnEntriesEarnedUseCaseImpl(
            appDataService,
            dailyPrizeService,
            dailyPrizeLogService,
            logService,
            sessionService
        )
    }

    /**
     * Needs app data as well as the queue manager, whereas the clear and pop providers below need
     * only the queue manager.
     */
    @Provides
    fun provideAddEntryUseCase(
        appDataService: AppDataService,
        queueManagerService: QueueManagerService
    ): AddEntryUseCase {
        // Constructor order matches the parameters: app data first, then the queue manager.
        return AddEntryUseCaseImpl(appDataService, queueManagerService)
    }

    /**
     * A single-dependency binding. Every consumer receives a new Impl, while QueueManagerService
     * is whatever instance the graph provides.
     */
    @Provides
    fun provideClearQueueUseCase(queueManagerService: QueueManagerService): ClearQueueUseCase {
        return ClearQueueUseCaseImpl(queueManagerService)
    }

    /**
     * Another queue-manager-only binding, named queueManager here. Dagger resolves it by type
     * exactly as in the clear-queue provider.
     */
    @Provides
    fun providePopQueueHeadUseCase(queueManager: QueueManagerService): PopQueueHeadUseCase {
        return PopQueueHeadUseCaseImpl(queueManager)
    }

    /**
     * The enqueue-all and abrupt-end providers take the same seven types in the same order and
     * build their Impls with the same reordered argument list. A constructor change to one does
     * not carry over to the other.
     */
    @Provides
    fun provideEnqueueAllUseCase(
        dailyPrizeService: DailyPrizeService,
        vipService: VipService,
        queueManager: QueueManagerService,
        appDataService: AppDataService,
        sessionService: SessionService,
        rewardsService: RewardsService,
        carouselService: CarouselService
    ): EnqueueAllUseCase {
        // appDataService and sessionService come first here. The other five follow in parameter
        // order: daily prize, VIP, queue manager, rewards, carousel.
        return EnqueueAllUseCaseImpl(
            appDataService,
            sessionService,
            dailyPrizeService,
            vipService,
            queueManager,
            rewardsService,
            carouselService
        )
    }

    /**
     * Has the same signature shape as the enqueue-all provider but returns a different type, so
     * Dagger keeps two separate bindings.
     */
    @Provides
    fun provideAbruptEndGameUseCase(
        dailyPrizeService: DailyPrizeService,
        vipService: VipService,
        queueManager: QueueManagerService,
        appDataService: AppDataService,
        sessionService: SessionService,
        rewardsService: RewardsService,
        carouselService: CarouselService
    ): AbruptEndGameUseCase {
        // Uses the same reordering as the enqueue-all call: app data and session first, then the
        // remaining five in signature order.
        return AbruptEndGameUseCaseImpl(
            appDataService,
            sessionService,
            dailyPrizeService,
            vipService,
            queueManager,
            rewardsService,
            carouselService
        )
    }

    /**
     * Needs only the session and app data. The hamburger-menu item provider further down uses only
     * app data.
     */
    @Provides
    fun provideFillHamburgerMenuUseCase(
        sessionService: SessionService,
        appDataService: AppDataService
    ): FillHamburgerMenuUseCase {
        // The session goes first, then app data, in the same order as the parameters.
        return FillHamburgerMenuUseCaseImpl(sessionService, appDataService)
    }

    /**
     * Takes the same session and app data pair as the menu filler above, but for the
     * full-registration upgrade entry point.
     */
    @Provides
    fun provideInitFullRegUpgradeUseCase(sessionService: SessionService, appDataService: AppDataService):
            InitFullRegUpgradeUseCase {
        // Both arguments are passed straight through. A registration service is not part of this
        // use case's inputs.
        return InitFullRegUpgradeUseCaseImpl(sessionService, appDataService)
    }

    /**
     * Takes the session and NavigationLogService. The same navigation log service also reaches the
     * icon-click, rewards-URL, hamburger-tap and tile-click providers.
     */
    @Provides
    fun provideTrackHeaderViewClickUseCase(sessionService: SessionService, navigationLogService: NavigationLogService):
            TrackHeaderViewClickUseCase {
        return TrackHeaderViewClickUseCaseImpl(sessionService, navigationLogService)
    }

    /**
     * These three counter providers all take only AppPref, named preferences. Any counter they
     * keep must therefore live in whatever AppPref stores.
     */
    @Provides
    fun provideRestartDeclineCounterUseCase(preferences: AppPref): ReStartDeclineCounterUseCase {
        return ReStartDeclineCounterUseCaseImpl(preferences)
    }

    /**
     * Same single AppPref dependency as the restart provider above. It is resolved from the same
     * binding, so whether both see one instance depends on how AppPref is bound.
     */
    @Provides
    fun provideIncrementDeclineCounterUseCase(preferences: AppPref): IncrementDeclineCounterUseCase {
        return IncrementDeclineCounterUseCaseImpl(preferences)
    }

    /**
     * A third AppPref-only binding. Like the other two, it is unscoped, so each request creates a
     * new Impl around AppPref.
     */
    @Provides
    fun provideIncrementDailyPlayCounterUseCase(preferences: AppPref): IncrementDailyPlayCounterUseCase {
        return IncrementDailyPlayCounterUseCaseImpl(preferences)
    }

    /**
     * Uses the ad log service with app data and session, but no general LogService. The fail-over
     * provider below adds LogService.
     */
    @Provides
    fun provideLogAdAttemptEventUseCase(adLogService: AdLogService, appDataService: AppDataService, sessionService: SessionService):
            LogAdAttemptEventUseCase {
        return LogAdAttemptEventUseCaseImpl(adLogService, appDataService, sessionService)
    }

    /**
     * The parameter list is written on one line; the order is ad log, app data, general log,
     * session. That order is passed unchanged to the Impl.
     */
    @Provides
    fun provideLogAdFailOverEventUseCase(adLogService: AdLogService, appDataService: AppDataService, logService: LogService, sessionService: SessionService):
            LogAdFailOverEventUseCase {
        return LogAdFailOverEventUseCaseImpl(adLogService, appDataService, logService, sessionService)
    }

    /**
     * The signature breaks across lines between the parameter name rewardedVideoDAO and its type.
     * Kotlin accepts this, and Dagger still resolves the parameter as RewardedVideoDAO.
     */
    @Provides
    fun provideRetryRewardedVideoUseCase(appDataService: AppDataService, sessionService: SessionService, rewardedVideoDAO:
    RewardedVideoDAO): RetryRewardedVideoUseCase {
        // RewardedVideoDAO reaches only this Impl among the module's providers, placed third after
        // app data and session.
        return RetryRewardedVideoUseCaseImpl(appDataService, sessionService, rewardedVideoDAO)
    }

    /**
     * Takes the same four services as the fail-over provider, with LogService moved up to second
     * place in both the parameters and the constructor call.
     */
    @Provides
    fun provideLogRewardedVideoNotOfferedUseCase(
        adLogService: AdLogService,
        logService: LogService,
        appDataService: AppDataService,
        sessionService: SessionService):
        LogRewardedVideoNotOfferedUseCase {
        // Arguments keep the declared order: ad log, general log, app data, session.
        return LogRewardedVideoNotOfferedUseCaseImpl(adLogService, logService, appDataService, sessionService)
    }

    /**
     * The first of four interstitial logging providers. This one omits LogService; the start,
     * dismissed and error providers that follow each include it in the third position.
     */
    @Provides
    fun provideLogAppNexusInterstitialRequestUseCase(adLogService: AdLogService, appDataService: AppDataService, sessionService: SessionService):
            LogAppNexusInterstitialRequestUseCase {
        return LogAppNexusInterstitialRequestUseCaseImpl(adLogService, appDataService, sessionService)
    }

    /**
     * Ad log, app data, general log and session, in the order the Impl expects. The dismissed and
     * error providers below repeat this list.
     */
    @Provides
    fun provideLogAppNexusInterstitialStartUseCase(
        adLogService: AdLogService,
        appDataService: AppDataService,
        logService: LogService,
        sessionService: SessionService):
        LogAppNexusInterstitialStartUseCase {
        return LogAppNexusInterstitialStartUseCaseImpl(adLogService, appDataService, logService, sessionService)
    }

    /**
     * Same four dependencies in the same order as the start provider.
     */
    @Provides
    fun provideLogAppNexusInterstitialDismissedUseCase(
        adLogService: AdLogService,
        appDataService: AppDataService,
        logService: LogService,
        sessionService: SessionService):
        LogAppNexusInterstitialDismissedUseCase {
        // Forwarded unchanged. A constructor change here does not affect the sibling interstitial
        // providers, because each builds its own Impl type.
        return LogAppNexusInterstitialDismissedUseCaseImpl(adLogService, appDataService, logService, sessionService)
    }

    /**
     * Completes the interstitial group with the same four-service list. The return type is placed
     * on the next line after the colon.
     */
    @Provides
    fun provideLogAppNexusInterstitialErrorUseCase(
        adLogService: AdLogService,
        appDataService: AppDataService,
        logService: LogService,
        sessionService: SessionService):
            LogAppNexusInterstitialErrorUseCase {
        return LogAppNexusInterstitialErrorUseCaseImpl(adLogService, appDataService, logService, sessionService)
    }

    /**
     * Only the session is needed for the nav-bar initial check. The icon-click providers below add
     * log and navigation-log services.
     */
    @Provides
    fun provideNavBarInitialCheckUseCase(sessionService: SessionService):
            NavBarInitialCheckUseCase {
        return NavBarInitialCheckUseCaseImpl(sessionService)
    }

    /**
     * Depends solely on AppDataService and no session.
     */
    @Provides
    fun provideGetHamburgerMenuItemUseCase(appDataService: AppDataService):
            GetHamburgerMenuItemUseCase {
        return GetHamburgerMenuItemUseCaseImpl(appDataService)
    }

    /**
     * Pairs the session with RewardsService. The level, level-up, set-password and rewards
     * drop-down providers use the same pair.
     */
    @Provides
    fun provideFetchTokensStatusUseCase(sessionService: SessionService, rewardsService: RewardsService):
            FetchTokensStatusUseCase {
        return FetchTokensStatusUseCaseImpl(sessionService, rewardsService)
    }

    /**
     * Adds AppDataService and NavigationLogService to the session and rewards pair used by the
     * other drop-down providers.
     */
    @Provides
    fun provideFetchRewardsUrlUseCase(
        sessionService: SessionService,
        appDataService: AppDataService,
        rewardsService: RewardsService,
        navigationLogService: NavigationLogService
    ):
            FetchRewardsUrlUseCase {
        // Four arguments in declared order: session, app data, rewards, navigation log.
        return FetchRewardsUrlUseCaseImpl(sessionService, appDataService, rewardsService, navigationLogService)
    }

    /**
     * Takes the same session and rewards pair as the token-status provider above.
     */
    @Provides
    fun provideFetchLevelUseCase(sessionService: SessionService, rewardsService: RewardsService):
            FetchLevelUseCase {
        return FetchLevelUseCaseImpl(sessionService, rewardsService)
    }

    /**
     * Again the session and rewards pair. All of these drop-down Impls reach rewards data through
     * whatever RewardsService the graph binds.
     */
    @Provides
    fun provideLevelUpUseCase(sessionService: SessionService, rewardsService: RewardsService):
            LevelUpUseCase {
        return LevelUpUseCaseImpl(sessionService, rewardsService)
    }

    /**
     * Adds UserDetailsService to the session and rewards pair. The level-icon and VIP-icon
     * providers also take UserDetailsService.
     */
    @Provides
    fun provideNavBarFetchUserDetailsUseCase(
        sessionService: SessionService,
        rewardsService: RewardsService,
        userDetailsService: UserDetailsService
    ): NavBarFetchUserDetailsUseCase {
        return NavBarFetchUserDetailsUseCaseImpl(sessionService, rewardsService, userDetailsService)
    }

    /**
     * Five daily-prize-related services. The Impl receives dailyPrizeLogService before
     * dailyPrizeService, which matches this signature's own order.
     */
    @Provides
    fun provideRefreshContentUseCase(
        appDataService: AppDataService,
        dailyPrizeLogService: DailyPrizeLogService,
        dailyPrizeService: DailyPrizeService,
        logService: LogService,
        sessionService: SessionService
    ): RefreshContentUseCase {
        // Order: app data, daily prize log, daily prize, log, session. This is the same argument
        // sequence as the bar-fetch provider below, although that provider declares its parameters
        // differently.
        return RefreshContentUseCaseImpl(
            appDataService,
            dailyPrizeLogService,
            dailyPrizeService,
            logService,
            sessionService
        )
    }

    /**
     * The parameters list dailyPrizeService before dailyPrizeLogService, but the constructor call
     * below swaps them. The distinct types keep the compiler checking that swap.
     */
    @Provides
    fun provideDailyPrizeBarFetchContentUseCase(
        appDataService: AppDataService,
        dailyPrizeService: DailyPrizeService,
        dailyPrizeLogService: DailyPrizeLogService,
        logService: LogService,
        sessionService: SessionService
    ): DailyPrizeBarFetchContentUseCase {
        // dailyPrizeLogService is passed second and dailyPrizeService third, so this Impl expects
        // the log service first, the reverse of the method's parameter order.
        return DailyPrizeBarFetchContentUseCaseImpl(
            appDataService,
            dailyPrizeLogService,
            dailyPrizeService,
            logService,
            sessionService
        )
    }

    /**
     * Same five parameters as the bar-fetch provider. Here the constructor takes daily prize
     * before daily prize log, matching the signature.
     */
    @Provides
    fun provideDailyPrizeFetchPendingMessagesUseCase(
        appDataService: AppDataService,
        dailyPrizeService: DailyPrizeService,
        dailyPrizeLogService: DailyPrizeLogService,
        logService: LogService,
        sessionService: SessionService
    ): DailyPrizeFetchPendingMessagesUseCase {
        // Arguments follow parameter order. This differs from the two bottom-bar providers above,
        // whose Impls take the log service first.
        return DailyPrizeFetchPendingMessagesUseCaseImpl(
            appDataService,
            dailyPrizeService,
            dailyPrizeLogService,
            logService,
            sessionService
        )
    }

    /**
     * Only the session and daily prize service are needed for the doubler info; no log service is
     * injected.
     */
    @Provides
    fun provideFetchDailyDoublerInfoUseCase(
        sessionService: SessionService,
        dailyPrizeService: DailyPrizeService
    ): FetchDailyDoublerInfoUseCase {
        return FetchDailyDoublerInfoUseCaseImpl(sessionService, dailyPrizeService)
    }

    /**
     * The three swivel providers share the daily prize log, general log and session services. In
     * each, the constructor receives them in that same order.
     */
    @Provides
    fun provideDailyPrizeSwivelOpenedUseCase(
        dailyPrizeLogService: DailyPrizeLogService,
        logService: LogService,
        sessionService: SessionService
    ): DailyPrizeSwivelOpenedUseCase {
        return DailyPrizeSwivelOpenedUseCaseImpl(
            dailyPrizeLogService,
            logService,
            sessionService
        )
    }

    /**
     * Same three dependencies and order as the swivel-opened provider.
     */
    @Provides
    fun provideDailyPrizeSwivelHelpClickUseCase(
        dailyPrizeLogService: DailyPrizeLogService,
        logService: LogService,
        sessionService: SessionService
    ): DailyPrizeSwivelHelpClickUseCase {
        return DailyPrizeSwivelHelpClickUseCaseImpl(
            dailyPrizeLogService,
            logService,
            sessionService
        )
    }

    /**
     * A third swivel binding with the identical dependency triple; each one returns its own
     * use-case type.
     */
    @Provides
    fun provideDailyPrizeSwivelMoreInfoClickUseCase(
        dailyPrizeLogService: DailyPrizeLogService,
        logService: LogService,
        sessionService: SessionService
    ): DailyPrizeSwivelMoreInfoClickUseCase {
        return DailyPrizeSwivelMoreInfoClickUseCaseImpl(
            dailyPrizeLogService,
            logService,
            sessionService
        )
    }

    /**
     * The parameters list dailyPrizeLogService first, but the constructor call below puts
     * logService first. This Impl differs from the swivel Impls in that respect.
     */
    @Provides
    fun provideTrackDailyPrizeDoublerShownUseCase(
        dailyPrizeLogService: DailyPrizeLogService,
        logService: LogService,
        sessionService: SessionService
    ): TrackDailyPrizeDoublerShownUseCase {
        // logService comes first, then dailyPrizeLogService, then the session. The types differ,
        // so the compiler checks this reordering.
        return TrackDailyPrizeDoublerShownUseCaseImpl(
            logService,
            dailyPrizeLogService,
            sessionService
        )
    }

    /**
     * The upgrade and mini-reg-plus providers take the same four dependencies, including the
     * registration error handler service, in the same order.
     */
    @Provides
    fun provideUpgradeToMiniRegPlusUseCase(
        sessionService: SessionService,
        registrationService: RegistrationService,
        userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
        appDataService: AppDataService
    ): UpgradeToMiniRegPlusUseCase {
        // Forwarded in declared order: session, registration, error handler, app data.
        return UpgradeToMiniRegPlusUseCaseImpl(
            sessionService,
            registrationService,
            userRegistrationErrorHandlerService,
            appDataService
        )
    }

    /**
     * Identical dependency list to the upgrade provider above, but bound to a separate use-case
     * type and Impl.
     */
    @Provides
    fun provideMiniRegPlusUseCase(
        sessionService: SessionService,
        registrationService: RegistrationService,
        userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
        appDataService: AppDataService
    ): MiniRegPlusUseCase {
        return MiniRegPlusUseCaseImpl(
            sessionService,
            registrationService,
            userRegistrationErrorHandlerService,
            appDataService
        )
    }

    /**
     * Adds LogService as a fifth dependency to the four shared by the mini-reg providers.
     */
    @Provides
    fun provideUpgradeToFullRegUseCase(
        sessionService: SessionService,
        registrationService: RegistrationService,
        userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
        appDataService: AppDataService,
        logService: LogService
    ): UpgradeToFullRegUseCase {
        // LogService is the last constructor argument. The other four keep the same positions as
        // in the mini-reg providers.
        return UpgradeToFullRegUseCaseImpl(
            sessionService,
            registrationService,
            userRegistrationErrorHandlerService,
            appDataService,
            logService
        )
    }

    /**
     * Uses the session and rewards pair, so this Impl gets no registration service.
     */
    @Provides
    fun provideSetPasswordFetchUserDetailsUseCase(
        sessionService: SessionService,
        rewardsService: RewardsService
    ): SetPasswordFetchUserDetailsUseCase {
        return SetPasswordFetchUserDetailsUseCaseImpl(
            sessionService,
            rewardsService
        )
    }

    /**
     * Same session and rewards pair as the set-password provider. The two bindings differ only in
     * their return type.
     */
    @Provides
    fun provideRewardsDropDownUseCase(
        sessionService: SessionService,
        rewardsService: RewardsService
    ): RewardsDropDownUseCase {
        return RewardsDropDownUseCaseImpl(
            sessionService,
            rewardsService
        )
    }

    /**
     * Session, general log and navigation log, in that order. The rewards-icon and tokens-icon
     * providers below use the identical triple.
     */
    @Provides
    fun provideTrackHamburgerMenuTapUseCase(
        sessionService: SessionService,
        logService: LogService,
        navigationLogService: NavigationLogService
    ): TrackHamburgerMenuTapUseCase {
        return TrackHamburgerMenuTapUseCaseImpl(
            sessionService,
            logService,
            navigationLogService
        )
    }

    /**
     * Dagger binds by return type, so this method's name has no effect on injection. It is exactly
     * ToggleTestingModeUseCase that consumers request.
     */
    @Provides
    fun provideTogleTestingModeUseCase(sessionService: SessionService, carouselService: CarouselService):
            ToggleTestingModeUseCase {
        return ToggleTestingModeUseCaseImpl(sessionService, carouselService)
    }

    /**
     * Combines app data with AdvertisingIdClientHelper and LogService. The app-wall v2 providers
     * are the only other ones that take the advertising-id helper.
     */
    @Provides
    fun provideShowAdPreferenceUseCase(
        appDataService: AppDataService,
        advertisingIdClientHelper: AdvertisingIdClientHelper,
        logService: LogService
    ): ShowAdPreferenceUseCase {
        return ShowAdPreferenceUseCaseImpl(
            appDataService,
            advertisingIdClientHelper,
            logService
        )
    }

    /**
     * Parameters start with vipService, but the Impl below takes sessionService first. The
     * remaining three follow in declared order.
     */
    @Provides
    fun provideVipIconClickUseCase(
        vipService: VipService,
        sessionService: SessionService,
        userDetailsService: UserDetailsService,
        logService: LogService,
        navigationLogService: NavigationLogService
    ): VipIconClickUseCase {
        // The session comes first, then VIP, user details, log and navigation log. This order does
        // not follow the method signature.
        return VipIconClickUseCaseImpl(
            sessionService,
            vipService,
            userDetailsService,
            logService,
            navigationLogService
        )
    }

    /**
     * The shared icon-click triple of session, log and navigation log.
     */
    @Provides
    fun provideRewardsIconClickUseCase(
        sessionService: SessionService,
        logService: LogService,
        navigationLogService: NavigationLogService
    ): RewardsIconClickUseCase {
        return RewardsIconClickUseCaseImpl(
            sessionService,
            logService,
            navigationLogService
        )
    }

    /**
     * Identical triple to the rewards-icon provider; a separate Impl type is created for tokens.
     */
    @Provides
    fun provideTokensIconClickUseCase(
        sessionService: SessionService,
        logService: LogService,
        navigationLogService: NavigationLogService
    ): TokensIconClickUseCase {
        return TokensIconClickUseCaseImpl(
            sessionService,
            logService,
            navigationLogService
        )
    }

    /**
     * Like the VIP icon provider, but with RewardsService in place of VipService. Here the
     * parameter order and constructor order match.
     */
    @Provides
    fun provideLevelIconClickUseCase(
        sessionService: SessionService,
        rewardsService: RewardsService,
        userDetailsService: UserDetailsService,
        logService: LogService,
        navigationLogService: NavigationLogService
    ): LevelIconClickUseCase {
        // Five arguments in declared order, with RewardsService second.
        return LevelIconClickUseCaseImpl(
            sessionService,
            rewardsService,
            userDetailsService,
            logService,
            navigationLogService
        )
    }

    /**
     * LogService comes first in both the parameters and the constructor call. Carousel setup takes
     * the same five services but with LogService fourth.
     */
    @Provides
    fun provideCarouselEventsUseCase(
        logService: LogService,
        appDataService: AppDataService,
        carouselService: CarouselService,
        sessionService: SessionService,
        hubLogService: HubLogService
    ):
            CarouselEventsUseCase {
        // Order: log, app data, carousel, session, hub log, matching the parameters above.
        return CarouselEventsUseCaseImpl(
            logService,
            appDataService,
            carouselService,
            sessionService,
            hubLogService
        )
    }

    /**
     * Takes HubLogService next to the session and general log, but no app data or carousel
     * service.
     */
    @Provides
    fun provideHubLoadEventUseCase(
        sessionService: SessionService,
        logService: LogService,
        hubLogService: HubLogService
    ): HubLoadEventUseCase {
        return HubLoadEventUseCaseImpl(
            sessionService,
            logService,
            hubLogService
        )
    }

    /**
     * App data, session, general log and navigation log reach the Impl in that order.
     */
    @Provides
    fun provideTrackTileClickUseCase(
        appDataService: AppDataService,
        sessionService: SessionService,
        logService: LogService,
        navigationLogService: NavigationLogService
    ): TrackTileClickUseCase {
        return TrackTileClickUseCaseImpl(
            appDataService,
            sessionService,
            logService,
            navigationLogService
        )
    }

    /**
     * Uses WallTileLogService, which appears only in this provider, and places LogService last.
     */
    @Provides
    fun provideTrackWallTileUseCase(
            appDataService: AppDataService,
            sessionService: SessionService,
            wallTileLogService: WallTileLogService,
            logService: LogService
    ): TrackWallTileUseCase {
        return TrackWallTileUseCaseImpl(
                appDataService,
                sessionService,
                wallTileLogService,
                logService
        )
    }

    /**
     * This and the store-URL provider below use AppWallService, separate from the
     * NewAppWallService used by the app-wall v2 providers above.
     */
    @Provides
    fun provideGetAppWallOffersUseCase(
        sessionService: SessionService,
        appDataService: AppDataService,
        appWallService: AppWallService
    ): GetAppWallOffersUseCase {
        // The session comes first here, while the store-URL Impl below expects app data first.
        return GetAppWallOffersUseCaseImpl(
            sessionService,
            appDataService,
            appWallService
        )
    }

    /**
     * The same three types as the offers provider, with app data placed first in both the
     * signature and the constructor.
     */
    @Provides
    fun provideGetAppWallStoreUrlUseCase(
        appDataService: AppDataService,
        sessionService: SessionService,
        appWallService: AppWallService
    ): GetAppWallStoreUrlUseCase {
        return GetAppWallStoreUrlUseCaseImpl(
            appDataService,
            sessionService,
            appWallService
        )
    }

    /**
     * CompleteGame and StartSweeps need only the session and GameService. CompleteSweeps and the
     * start-game providers also need app data.
     */
    @Provides
    fun provideCompleteGameUseCase(
        sessionService: SessionService,
        gameService: GameService
    ): CompleteGameUseCase {
        return CompleteGameUseCaseImpl(
            sessionService,
            gameService
        )
    }

    /**
     * Same dependency pair as the complete-game provider, bound to a separate use-case type.
     */
    @Provides
    fun provideStartSweepsUseCase(
        sessionService: SessionService,
        gameService: GameService
    ): StartSweepsUseCase {
        return StartSweepsUseCaseImpl(
            sessionService,
            gameService
        )
    }

    /**
     * Adds AppDataService ahead of the session and game services.
     */
    @Provides
    fun provideCompleteSweepsUseCase(
        appDataService: AppDataService,
        sessionService: SessionService,
        gameService: GameService
    ): CompleteSweepsUseCase {
        return CompleteSweepsUseCaseImpl(
            appDataService,
            sessionService,
            gameService
        )
    }

    /**
     * The only config-launcher provider that takes app data and user details. The others take just
     * ConfigLauncherService, apart from SetServer.
     */
    @Provides
    fun provideGetConfigLauncherMainMenuConfigUseCase(
        appDataService: AppDataService,
        configLauncherService: ConfigLauncherService,
        userDetailsService: UserDetailsService
    ): GetConfigLauncherMainMenuConfigUseCase {
        return GetConfigLauncherMainMenuConfigUseCaseImpl(
            appDataService,
            configLauncherService,
            userDetailsService
        )
    }

    /**
     * Built from ConfigLauncherService alone.
     */
    @Provides
    fun provideGetLoggedExceptionsUseCase(
        configLauncherService: ConfigLauncherService
    ): GetLoggedExceptionsUseCase {
        return GetLoggedExceptionsUseCaseImpl(
            configLauncherService
        )
    }

    /**
     * Another ConfigLauncherService-only binding. Each request creates a new Impl around the
     * same-typed service.
     */
    @Provides
    fun provideSetSaveResponsesUseCase(
        configLauncherService: ConfigLauncherService
    ): SetSaveResponsesUseCase {
        return SetSaveResponsesUseCaseImpl(
            configLauncherService
        )
    }

    /**
     * Unlike its config-launcher siblings, this one depends on AppPref instead of
     * ConfigLauncherService.
     */
    @Provides
    fun provideSetServerUseCase(
        appPref: AppPref
    ): SetServerUseCase {
        return SetServerUseCaseImpl(
            appPref
        )
    }

    /**
     * Depends only on ConfigLauncherService, like the logged-exceptions and save-responses
     * providers.
     */
    @Provides
    fun provideSetMockEndpointFlagUseCase(
        configLauncherService: ConfigLauncherService
    ): SetMockEndpointFlagUseCase {
        return SetMockEndpointFlagUseCaseImpl(
            configLauncherService
        )
    }

    /**
     * The last of the config-launcher bindings built solely from ConfigLauncherService.
     */
    @Provides
    fun provideGetScenarioDetailsConfigUseCase(
        configLauncherService: ConfigLauncherService
    ): GetScenarioDetailsConfigUseCase {
        return GetScenarioDetailsConfigUseCaseImpl(
            configLauncherService
        )
    }

    /**
     * Uses GameLogService, which appears in no other provider here, together with the general log
     * and the session.
     */
    @Provides
    fun provideClaimCashPrizeUseCase(
        gameLogService: GameLogService,
        logService: LogService,
        sessionService: SessionService
    ): ClaimCashPrizeUseCase {
        // Game log first, then general log, then session, following the parameter order.
        return ClaimCashPrizeUseCaseImpl(
            gameLogService,
            logService,
            sessionService
        )
    }

    /**
     * SessionLogService sits between the general log and the session, both in the signature and in
     * the constructor.
     */
    @Provides
    fun provideRegistrationEventsUseCase(
        logService: LogService,
        sessionLogService: SessionLogService,
        sessionService: SessionService
    ): RegistrationEventsUseCase {
        return RegistrationEventsUseCaseImpl(
            logService,
            sessionLogService,
            sessionService
        )
    }

    /**
     * Scratch-card and instant-win providers share the app data, session and game services in the
     * same order.
     */
    @Provides
    fun provideStartScratchCardGameUseCase(appDataService: AppDataService,
            sessionService: SessionService,
            gameService: GameService
    ):
            StartScratchCardGameUseCase {
        return StartScratchCardGameUseCaseImpl(
                appDataService,
                sessionService,
                gameService
        )
    }

    /**
     * Same three dependencies as the scratch-card provider, bound to a different type.
     */
    @Provides
    fun provideStartInstantWinGameUseCase(appDataService: AppDataService,
            sessionService: SessionService,
            gameService: GameService
    ):
            StartInstantWinGameUseCase {
        return StartInstantWinGameUseCaseImpl(
                appDataService,
                sessionService,
                gameService
        )
    }

    /**
     * RegistrationService comes first, followed by the session, app data and LogService, all
     * forwarded unchanged.
     */
    @Provides
    fun provideVerifyEmailUseCase(registrationService: RegistrationService,
            sessionService: SessionService,
            appDataService: AppDataService,
            logService: LogService
    ):
            VerifyEmailUseCase {
        return VerifyEmailUseCaseImpl(
            registrationService,
            sessionService,
            appDataService,
            logService
        )
    }

    /**
     * Pairs app data with RegistrationService. The verification-tries provider below takes the
     * identical pair.
     */
    @Provides
    fun provideInitVerifyEmailUseCase(appDataService: AppDataService, registrationService: RegistrationService):
            InitVerifyEmailUseCase {
        return InitVerifyEmailUseCaseImpl(
                appDataService,
                registrationService
        )
    }

    /**
     * Same app data and registration pair as the verify-email init provider.
     */
    @Provides
    fun provideVerificationPstsupTriesUseCase(appDataService: AppDataService, registrationService: RegistrationService):
            VerificationPstsupTriesUseCase {
        return VerificationPstsupTriesUseCaseImpl(
                appDataService,
                registrationService
        )
    }

    /**
     * Seven dependencies, spanning daily prize, registration, treasure chest, pre-banked entries
     * and splash logging.
     */
    @Provides
    fun provideOpenTreasureChestUseCase(
        appDataService: AppDataService,
        sessionService: SessionService,
        dailyPrizeService: DailyPrizeService,
        registrationService: RegistrationService,
        treasureChestService: TreasureChestService,
        preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
        splashLogService: SplashLogService
    ):
            OpenTreasureChestUseCase {
        // All seven are forwarded on one line in parameter order, with splashLogService last.
        return OpenTreasureChestUseCaseImpl(appDataService, sessionService, dailyPrizeService, registrationService, treasureChestService, preBankDailyPrizeEntriesService, splashLogService)
    }

    /**
     * Takes AppPref and MyTrueTime only, so the Impl has local preferences and the injected clock
     * but no session.
     */
    @Provides
    fun provideSetNextTreasureChestExperienceUseCase(appPref: AppPref, myTrueTime: MyTrueTime):
            SetNextTreasureChestExperienceUseCase {
        return SetNextTreasureChestExperienceUseCaseImpl(
                appPref,
                myTrueTime
        )
    }

    /**
     * Five dependencies, shared in part with the open-chest provider, but using RewardsService
     * instead of the daily-prize ones.
     */
    @Provides
    fun provideShowTreasureChestUseCase(
        appDataService: AppDataService,
        sessionService: SessionService,
        rewardsService: RewardsService,
        treasureChestService: TreasureChestService,
        registrationService: RegistrationService
    ):
            ShowTreasureChestUseCase {
        // App data, session, rewards, treasure chest and registration, passed in declared order.
        return ShowTreasureChestUseCaseImpl(
                appDataService,
                sessionService,
                rewardsService,
                treasureChestService,
                registrationService
        )
    }

    /**
     * Depends only on CoachingLayerService, which is also given to the check-show provider below
     * and the content-path provider above.
     */
    @Provides
    fun provideResetCoachingLayerExperienceUseCase(coachingLayerService: CoachingLayerService):
            ResetCoachingLayerExperienceUseCase {
        return ResetCoachingLayerExperienceUseCaseImpl(
                coachingLayerService
        )
    }

    /**
     * Same single CoachingLayerService dependency as the reset provider.
     */
    @Provides
    fun provideCheckShowCoachingLayerUseCase(coachingLayerService: CoachingLayerService):
            CheckShowCoachingLayerUseCase {
        return CheckShowCoachingLayerUseCaseImpl(
                coachingLayerService
        )
    }

    /**
     * Parameters list carouselService second, but the Impl takes appDataService second and
     * carouselService third.
     */
    @Provides
    fun provideForceUpdateCarouselUseCase(sessionService: SessionService,
            carouselService: CarouselService,
            appDataService: AppDataService):
            ForceUpdateCarouselUseCase {
        // The order here is session, app data, carousel, which differs from the signature. The
        // distinct types keep the compiler checking it.
        return ForceUpdateCarouselUseCaseImpl(
                sessionService,
                appDataService,
                carouselService
        )
    }

    /**
     * Only app data and session. It is the one carousel provider here without CarouselService.
     */
    @Provides
    fun provideGetCarouselListUseCase(appDataService: AppDataService,
            sessionService: SessionService):
            GetCarouselListUseCase {
        return GetCarouselListUseCaseImpl(
                appDataService,
                sessionService
        )
    }

    /**
     * The path and transition-animation providers take app data, carousel and session in the same
     * order.
     */
    @Provides
    fun provideGetCarouselPathUseCase(
        appDataService: AppDataService,
        carouselService: CarouselService,
        sessionService: SessionService
    ):
        GetCarouselPathUseCase {
        return GetCarouselPathUseCaseImpl(
                appDataService,
                carouselService,
                sessionService
        )
    }

    /**
     * Identical dependencies and order to the path provider, for a different use-case type.
     */
    @Provides
    fun provideGetCarouselTransitionAnimationUseCase(
        appDataService: AppDataService,
        carouselService: CarouselService,
        sessionService: SessionService
    ):
        GetCarouselTransitionAnimationUseCase {
        return GetCarouselTransitionAnimationUseCaseImpl(
                appDataService,
                carouselService,
                sessionService
        )
    }

    /**
     * Adds DailyPrizeService as a fourth argument after the three shared carousel dependencies.
     */
    @Provides
    fun provideGetCarouselMissionDPBonusesUseCase(
        appDataService: AppDataService,
        carouselService: CarouselService,
        sessionService: SessionService,
        dailyPrizeService: DailyPrizeService
    ):
        GetCarouselMissionDPBonusesUseCase {
        return GetCarouselMissionDPBonusesUseCaseImpl(
                appDataService,
                carouselService,
                sessionService,
                dailyPrizeService
        )
    }

    /**
     * TournamentService appears only here and in the spin provider below. This provider also
     * brings in SlotMachinesService and app data.
     */
    @Provides
    fun provideInitMachineUseCase(
            sessionService: SessionService,
            slotMachinesService: SlotMachinesService,
            tournamentService: TournamentService,
            appDataService: AppDataService
    ): InitMachineUseCase {
        return InitMachineUseCaseImpl(
                sessionService,
                slotMachinesService,
                tournamentService,
                appDataService
        )
    }

    /**
     * Needs just the session and TournamentService; no SlotMachinesService.
     */
    @Provides
    fun provideSpinMachineUseCase(
            sessionService: SessionService,
            tournamentService: TournamentService
    ): SpinMachineUseCase {
        return SpinMachineUseCaseImpl(sessionService, tournamentService)
    }

    /**
     * Only LogService.
     */
    @Provides
    fun provideGetAfterSpinActionUseCase(
            logService: LogService
    ): GetAfterSpinActionUseCase {
        return GetAfterSpinActionUseCaseImpl(logService)
    }

    /**
     * The method name differs from its return type, ExclusiveSweepEventsUseCase. Dagger keys on
     * that return type, so consumers ask for that type.
     */
    @Provides
    fun provideExclusiveSweepsUseCase(
            sessionService: SessionService,
            appDataService: AppDataService,
            exclusiveSweepLogService: ExclusiveSweepLogService
    ): ExclusiveSweepEventsUseCase {
        // ExclusiveSweepLogService, used only here, is the third argument after the session and
        // app data.
        return ExclusiveSweepEventsUseCaseImpl(
                sessionService,
                appDataService,
                exclusiveSweepLogService
        )
    }

    /**
     * App data and session, in the order the Impl expects.
     */
    @Provides
    fun provideSweepsEntryAnimInitUseCase(
            appDataService: AppDataService,
            sessionService: SessionService
    ): SweepsEntryAnimInitUseCase {
        return SweepsEntryAnimInitUseCaseImpl(appDataService, sessionService)
    }

    /**
     * The parameters list the session first, but the Impl below receives splashLogService first.
     */
    @Provides
    fun provideChestAnimationStartUseCase(
        sessionService: SessionService,
        splashLogService: SplashLogService
    ): TrackChestAnimationStartUseCase {
        // splashLogService goes ahead of sessionService, the reverse of both the signature and the
        // init-animation provider's constructor.
        return TrackChestAnimationStartUseCaseImpl(splashLogService, sessionService)
    }

    /**
     * The only dependency is MyTrueTime, so this Impl has no session or service access.
     */
    @Provides
    fun provideGetSlotsTileDataUseCase(
            myTrueTime: MyTrueTime
    ) : GetSlotsTileDataUseCase {
        return GetSlotsTileDataUseCaseImpl(myTrueTime)
    }

    /**
     * ErrorLogService appears only in this provider, alongside the session and general LogService.
     */
    @Provides
    fun provideErrorEventUseCase(
            sessionService: SessionService,
            logService: LogService,
            errorLogService: ErrorLogService
    ): ErrorEventUseCase {
        // Session, general log and error log reach the Impl in parameter order.
        return ErrorEventUseCaseImpl(sessionService, logService, errorLogService)
    }
}
