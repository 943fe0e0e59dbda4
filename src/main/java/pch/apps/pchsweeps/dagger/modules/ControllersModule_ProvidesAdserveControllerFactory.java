/*
 * Provides the ad-serving ActionController by calling ControllersModule.adServeController with
 * thirteen values, one from each provider. They come in the same order as AdServeController's
 * constructor parameters: the activity handler and preferences first, then the three ad helpers,
 * then the services, then the two ad use cases. The factory only stores the module and the
 * providers. Each get() fetches every value again and calls the module method, so whether
 * controllers are shared depends on the module and the providers' scopes.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdAttemptEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ad.AdHelper;
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper;
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper;

/**
 * Supplies the ActionController from ControllersModule.adServeController.
 */
public final class ControllersModule_ProvidesAdserveControllerFactory implements Factory<ActionController> {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  /**
   * These three providers are the only source of ad helpers here. AdServeController takes the same
   * three types and casts them to AdHelperImpl, AdMoPubInterstitialHelperImpl and
   * AdMoPubRewardedVideoHelperImpl when serving.
   */
  public final Provider<AdHelper> adHelperProvider;

  public final Provider<AdMoPubInterstitialHelper> adMoPubInterstitialHelperProvider;

  public final Provider<AdMoPubRewardedVideoHelper> adMoPubRewardedVideoHelperProvider;

  public final Provider<UserDetailsService> userDetailsServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<GameService> gameServiceProvider;

  public final Provider<TokenBankService> tokenBankServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<LogAdAttemptEventUseCase> logAdAttemptEventUseCaseProvider;

  public final Provider<LogRewardedVideoNotOfferedUseCase> logRewardedVideoNotOfferedUseCaseProvider;

  /**
   * The providers are stored unresolved; their values are fetched only in get().
   */
  public ControllersModule_ProvidesAdserveControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<AdHelper> adHelperProvider,
      Provider<AdMoPubInterstitialHelper> adMoPubInterstitialHelperProvider,
      Provider<AdMoPubRewardedVideoHelper> adMoPubRewardedVideoHelperProvider,
      Provider<UserDetailsService> userDetailsServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<GameService> gameServiceProvider,
      Provider<TokenBankService> tokenBankServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<LogAdAttemptEventUseCase> logAdAttemptEventUseCaseProvider,
      Provider<LogRewardedVideoNotOfferedUseCase> logRewardedVideoNotOfferedUseCaseProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.adHelperProvider = adHelperProvider;
    this.adMoPubInterstitialHelperProvider = adMoPubInterstitialHelperProvider;
    this.adMoPubRewardedVideoHelperProvider = adMoPubRewardedVideoHelperProvider;
    this.userDetailsServiceProvider = userDetailsServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.gameServiceProvider = gameServiceProvider;
    this.tokenBankServiceProvider = tokenBankServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.logAdAttemptEventUseCaseProvider = logAdAttemptEventUseCaseProvider;
    this.logRewardedVideoNotOfferedUseCaseProvider = logRewardedVideoNotOfferedUseCaseProvider;
  }

  @Override
  public ActionController get() {
    // Thirteen provider calls are evaluated left to right, one each per get(), and must stay in
    // the module method's parameter order.
    ActionController provided = module.adServeController(activityHandlerProvider.get(), appPrefProvider.get(), adHelperProvider.get(), adMoPubInterstitialHelperProvider.get(), adMoPubRewardedVideoHelperProvider.get(), userDetailsServiceProvider.get(), sessionServiceProvider.get(), gameServiceProvider.get(), tokenBankServiceProvider.get(), appDataServiceProvider.get(), logServiceProvider.get(), logAdAttemptEventUseCaseProvider.get(), logRewardedVideoNotOfferedUseCaseProvider.get());
    // The controller is checked by TickerUtils.requireNonNullWithMessage, with a message about a
    // null @Provides return, before it is returned.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
