/*
 * Produces LogAppNexusInterstitialStartUseCase objects when asked. It holds the module plus
 * providers for the ad log, app data, log and session services, and takes the same four
 * dependencies in the same order as the error factory above. The constructor just records them.
 * get() reads every provider, hands the values to the module, checks the result for null and
 * returns it. Each get() builds through the module again, because no instance is kept.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialStartUseCase;

public final class UseCaseModule_ProvidesLogAppNexusInterstitialStartUseCaseFactory implements Factory<LogAppNexusInterstitialStartUseCase> {
  /**
   * Owner of provideLogAppNexusInterstitialStartUseCase, which does the real construction.
   */
  public final UseCaseModule module;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Constructor stores the module and providers untouched; resolution waits until get().
   */
  public UseCaseModule_ProvidesLogAppNexusInterstitialStartUseCaseFactory(UseCaseModule module,
      Provider<AdLogService> adLogServiceProvider,
      Provider<AppDataService> appDataServiceProvider, Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.adLogServiceProvider = adLogServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public LogAppNexusInterstitialStartUseCase get() {
    // Order of the provider reads follows the module signature: ad log, app data, log, session.
    LogAppNexusInterstitialStartUseCase useCase = module.provideLogAppNexusInterstitialStartUseCase(adLogServiceProvider.get(), appDataServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    // The use case is passed to a null check whose message says a non-@Nullable @Provides method
    // must not return null.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
