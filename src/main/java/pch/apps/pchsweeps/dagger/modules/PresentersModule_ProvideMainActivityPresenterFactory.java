/*
 * Builds the main activity's presenter on demand for Dagger's object graph. The constructor stores
 * one PresentersModule and thirty-six javax.inject.Provider objects without calling any of them,
 * so no dependency is resolved while the graph is being wired. Each later call to get() pulls one
 * value from every provider, in the order of the module method's parameters. It hands all of them
 * to PresentersModule.createMainActivityPresenter and passes the result through a null check
 * before returning it. The fields are final and assigned once, so the providers a factory uses
 * cannot change after construction.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email.VerifyEmailUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.GetPromoUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.AbruptEndGameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdFailOverEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialDismissedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialErrorUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialStartUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper;
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper;

/**
 * Implements the raw Factory type, so get() is typed as Object, and code that reads from this
 * factory must cast the value to MainActivityPresenter itself. The class keeps no state besides
 * the references handed to its constructor, so two calls to get() differ only in what the
 * providers and the module return.
 */
public final class PresentersModule_ProvideMainActivityPresenterFactory implements Factory {
  /**
   * Owner of createMainActivityPresenter, the method get() delegates to; this factory adds no
   * construction logic of its own beyond gathering the arguments.
   */
  public final PresentersModule module;
  /**
   * First provider read in get(), so its value fills the first argument of
   * createMainActivityPresenter. Every provider field below follows the same rule: the field order
   * here mirrors the argument order in get(), down to getPromoUseCaseProvider as the thirty-sixth
   * and last.
   */
  public final Provider<AppPref> appPrefProvider;
  public final Provider<SessionService> sessionServiceProvider;
  public final Provider<SignOutUseCase> signOutUseCaseProvider;
  public final Provider<AppDataService> appDataServiceProvider;
  public final Provider<ActionPathHelper> actionPathHelperProvider;
  public final Provider<PromoService> promoServiceProvider;
  public final Provider<ResourceHandler> resourceHandlerProvider;
  /**
   * The two ad helper providers are read eighth and ninth in get(), right after
   * resourceHandlerProvider.
   */
  public final Provider<AdMoPubInterstitialHelper> adMoPubInterstitialHelperProvider;
  public final Provider<AdMoPubRewardedVideoHelper> adMoPubRewardedVideoHelperProvider;
  /**
   * Queue and game use cases: enqueueAll and clearQueue are read tenth and eleventh, then
   * abruptEndGame, showAdPreference and completeGame as twelfth to fourteenth.
   */
  public final Provider<EnqueueAllUseCase> enqueueAllUseCaseProvider;
  public final Provider<ClearQueueUseCase> clearQueueUseCaseProvider;
  public final Provider<AbruptEndGameUseCase> abruptEndGameUseCaseProvider;
  public final Provider<ShowAdPreferenceUseCase> showAdPreferenceUseCaseProvider;
  public final Provider<CompleteGameUseCase> completeGameUseCaseProvider;
  /**
   * Read fifteenth and sixteenth in get(), between completeGameUseCaseProvider and
   * verifyEmailUseCaseProvider.
   */
  public final Provider<LogService> logServiceProvider;
  public final Provider<VipService> vipServiceProvider;
  /**
   * From verifyEmailUseCaseProvider (seventeenth) through trackSessionPopUpUseCaseProvider
   * (twenty-seventh), each value reaches the module method in the same order as these fields.
   */
  public final Provider<VerifyEmailUseCase> verifyEmailUseCaseProvider;
  public final Provider<RegistrationEventsUseCase> registrationEventsUseCaseProvider;
  public final Provider<SetFirstTimeDateRegistrationTypeUseCase> setFirstTimeDateRegistrationTypeUseCaseProvider;
  public final Provider<OnPromoLinkDetectedUseCase> onPromoLinkDetectedUseCaseProvider;
  public final Provider<ValidatePromoActivityUseCase> validatePromoActivityUseCaseProvider;
  public final Provider<ShowTreasureChestUseCase> showTreasureChestUseCaseProvider;
  public final Provider<LogUserOpensAppFirstTimeUseCase> logUserOpensAppFirstTimeUseCaseProvider;
  public final Provider<TrackHeaderViewClickUseCase> trackHeaderViewClickUseCaseProvider;
  public final Provider<CarouselEventsUseCase> carouselEventsUseCaseProvider;
  public final Provider<TrackUserSessionEventUseCase> trackUserSessionEventUseCaseProvider;
  public final Provider<TrackSessionPopUpUseCase> trackSessionPopUpUseCaseProvider;
  /**
   * The four ad logging use case providers are read together, in positions twenty-eight to
   * thirty-one, just before trackWallTileUseCaseProvider.
   */
  public final Provider<LogAdFailOverEventUseCase> logAdFailOverEventUseCaseProvider;
  public final Provider<LogAppNexusInterstitialDismissedUseCase> logAppNexusInterstitialDismissedUseCaseProvider;
  public final Provider<LogAppNexusInterstitialErrorUseCase> logAppNexusInterstitialErrorUseCaseProvider;
  public final Provider<LogAppNexusInterstitialStartUseCase> logAppNexusInterstitialStartUseCaseProvider;
  public final Provider<TrackWallTileUseCase> trackWallTileUseCaseProvider;
  public final Provider<ErrorEventUseCase> errorEventUseCaseProvider;
  public final Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider;
  public final Provider<TrackMixPanelStartedUseCase> trackMixPanelStartedUseCaseProvider;
  /**
   * Last provider read, supplying the thirty-sixth and final argument.
   */
  public final Provider<GetPromoUseCase> getPromoUseCaseProvider;

  /**
   * Takes the module and thirty-six providers, thirty-seven parameters in all, and only stores
   * them. Nothing is fetched here, so no provider is touched until get() runs. Null arguments are
   * not rejected at this point. A null provider surfaces as a NullPointerException at its own
   * .get() call. A null module throws only after all thirty-six provider calls have run, because
   * Java evaluates the arguments before it checks the call target for null.
   */
  public PresentersModule_ProvideMainActivityPresenterFactory(PresentersModule module,
      Provider<AppPref> appPrefProvider, Provider<SessionService> sessionServiceProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<PromoService> promoServiceProvider, Provider<ResourceHandler> resourceHandlerProvider,
      Provider<AdMoPubInterstitialHelper> adMoPubInterstitialHelperProvider,
      Provider<AdMoPubRewardedVideoHelper> adMoPubRewardedVideoHelperProvider,
      Provider<EnqueueAllUseCase> enqueueAllUseCaseProvider,
      Provider<ClearQueueUseCase> clearQueueUseCaseProvider,
      Provider<AbruptEndGameUseCase> abruptEndGameUseCaseProvider,
      Provider<ShowAdPreferenceUseCase> showAdPreferenceUseCaseProvider,
      Provider<CompleteGameUseCase> completeGameUseCaseProvider,
      Provider<LogService> logServiceProvider, Provider<VipService> vipServiceProvider,
      Provider<VerifyEmailUseCase> verifyEmailUseCaseProvider,
      Provider<RegistrationEventsUseCase> registrationEventsUseCaseProvider,
      Provider<SetFirstTimeDateRegistrationTypeUseCase> setFirstTimeDateRegistrationTypeUseCaseProvider,
      Provider<OnPromoLinkDetectedUseCase> onPromoLinkDetectedUseCaseProvider,
      Provider<ValidatePromoActivityUseCase> validatePromoActivityUseCaseProvider,
      Provider<ShowTreasureChestUseCase> showTreasureChestUseCaseProvider,
      Provider<LogUserOpensAppFirstTimeUseCase> logUserOpensAppFirstTimeUseCaseProvider,
      Provider<TrackHeaderViewClickUseCase> trackHeaderViewClickUseCaseProvider,
      Provider<CarouselEventsUseCase> carouselEventsUseCaseProvider,
      Provider<TrackUserSessionEventUseCase> trackUserSessionEventUseCaseProvider,
      Provider<TrackSessionPopUpUseCase> trackSessionPopUpUseCaseProvider,
      Provider<LogAdFailOverEventUseCase> logAdFailOverEventUseCaseProvider,
      Provider<LogAppNexusInterstitialDismissedUseCase> logAppNexusInterstitialDismissedUseCaseProvider,
      Provider<LogAppNexusInterstitialErrorUseCase> logAppNexusInterstitialErrorUseCaseProvider,
      Provider<LogAppNexusInterstitialStartUseCase> logAppNexusInterstitialStartUseCaseProvider,
      Provider<TrackWallTileUseCase> trackWallTileUseCaseProvider,
      Provider<ErrorEventUseCase> errorEventUseCaseProvider,
      Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider,
      Provider<TrackMixPanelStartedUseCase> trackMixPanelStartedUseCaseProvider,
      Provider<GetPromoUseCase> getPromoUseCaseProvider) {
    // Each parameter is stored under the field of the same name; because every field is final,
    // each must be assigned exactly once here.
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.promoServiceProvider = promoServiceProvider;
    this.resourceHandlerProvider = resourceHandlerProvider;
    this.adMoPubInterstitialHelperProvider = adMoPubInterstitialHelperProvider;
    this.adMoPubRewardedVideoHelperProvider = adMoPubRewardedVideoHelperProvider;
    this.enqueueAllUseCaseProvider = enqueueAllUseCaseProvider;
    this.clearQueueUseCaseProvider = clearQueueUseCaseProvider;
    this.abruptEndGameUseCaseProvider = abruptEndGameUseCaseProvider;
    this.showAdPreferenceUseCaseProvider = showAdPreferenceUseCaseProvider;
    this.completeGameUseCaseProvider = completeGameUseCaseProvider;
    this.logServiceProvider = logServiceProvider;
    this.vipServiceProvider = vipServiceProvider;
    this.verifyEmailUseCaseProvider = verifyEmailUseCaseProvider;
    this.registrationEventsUseCaseProvider = registrationEventsUseCaseProvider;
    this.setFirstTimeDateRegistrationTypeUseCaseProvider = setFirstTimeDateRegistrationTypeUseCaseProvider;
    this.onPromoLinkDetectedUseCaseProvider = onPromoLinkDetectedUseCaseProvider;
    this.validatePromoActivityUseCaseProvider = validatePromoActivityUseCaseProvider;
    this.showTreasureChestUseCaseProvider = showTreasureChestUseCaseProvider;
    this.logUserOpensAppFirstTimeUseCaseProvider = logUserOpensAppFirstTimeUseCaseProvider;
    this.trackHeaderViewClickUseCaseProvider = trackHeaderViewClickUseCaseProvider;
    this.carouselEventsUseCaseProvider = carouselEventsUseCaseProvider;
    this.trackUserSessionEventUseCaseProvider = trackUserSessionEventUseCaseProvider;
    this.trackSessionPopUpUseCaseProvider = trackSessionPopUpUseCaseProvider;
    this.logAdFailOverEventUseCaseProvider = logAdFailOverEventUseCaseProvider;
    this.logAppNexusInterstitialDismissedUseCaseProvider = logAppNexusInterstitialDismissedUseCaseProvider;
    this.logAppNexusInterstitialErrorUseCaseProvider = logAppNexusInterstitialErrorUseCaseProvider;
    this.logAppNexusInterstitialStartUseCaseProvider = logAppNexusInterstitialStartUseCaseProvider;
    this.trackWallTileUseCaseProvider = trackWallTileUseCaseProvider;
    this.errorEventUseCaseProvider = errorEventUseCaseProvider;
    this.exclusiveSweepEventsUseCaseProvider = exclusiveSweepEventsUseCaseProvider;
    this.trackMixPanelStartedUseCaseProvider = trackMixPanelStartedUseCaseProvider;
    this.getPromoUseCaseProvider = getPromoUseCaseProvider;
  }

  /**
   * Asks the module for a presenter on every call and caches nothing. Whether two calls yield the
   * same presenter, or share dependencies, depends on the providers and the module, not on this
   * class. Java evaluates the thirty-six provider calls left to right, so appPrefProvider is
   * queried first and getPromoUseCaseProvider last. If any provider throws, the ones after it are
   * never called and createMainActivityPresenter does not run.
   */
  @Override public Object get() {
    // Example: if trackWallTileUseCaseProvider throws on its call, the thirty-second, the
    // thirty-one values already fetched are not passed anywhere. errorEventUseCaseProvider and the
    // three providers after it are never reached.
    MainActivityPresenter presenter = module.createMainActivityPresenter(appPrefProvider.get(), sessionServiceProvider.get(), signOutUseCaseProvider.get(), appDataServiceProvider.get(), actionPathHelperProvider.get(), promoServiceProvider.get(), resourceHandlerProvider.get(), adMoPubInterstitialHelperProvider.get(), adMoPubRewardedVideoHelperProvider.get(), enqueueAllUseCaseProvider.get(), clearQueueUseCaseProvider.get(), abruptEndGameUseCaseProvider.get(), showAdPreferenceUseCaseProvider.get(), completeGameUseCaseProvider.get(), logServiceProvider.get(), vipServiceProvider.get(), verifyEmailUseCaseProvider.get(), registrationEventsUseCaseProvider.get(), setFirstTimeDateRegistrationTypeUseCaseProvider.get(), onPromoLinkDetectedUseCaseProvider.get(), validatePromoActivityUseCaseProvider.get(), showTreasureChestUseCaseProvider.get(), logUserOpensAppFirstTimeUseCaseProvider.get(), trackHeaderViewClickUseCaseProvider.get(), carouselEventsUseCaseProvider.get(), trackUserSessionEventUseCaseProvider.get(), trackSessionPopUpUseCaseProvider.get(), logAdFailOverEventUseCaseProvider.get(), logAppNexusInterstitialDismissedUseCaseProvider.get(), logAppNexusInterstitialErrorUseCaseProvider.get(), logAppNexusInterstitialStartUseCaseProvider.get(), trackWallTileUseCaseProvider.get(), errorEventUseCaseProvider.get(), exclusiveSweepEventsUseCaseProvider.get(), trackMixPanelStartedUseCaseProvider.get(), getPromoUseCaseProvider.get());
    // createMainActivityPresenter must not return null; the result is handed over together with a
    // message stating that rule, and the same check closes each factory in these files.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
