/*
 * Creates LogAppNexusInterstitialErrorUseCase objects for dependency injection. The constructor
 * only stores the module and four providers, so nothing is resolved until get() runs. Each get()
 * then pulls the ad log, app data, log and session services from their providers and passes them
 * to the module's provide method. No result is cached, so every get() runs the lookups and the
 * module method again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialErrorUseCase;

public final class UseCaseModule_ProvidesLogAppNexusInterstitialErrorUseCaseFactory implements Factory<LogAppNexusInterstitialErrorUseCase> {
  /**
   * Module whose provide method builds the use case; this factory only gathers that method's
   * arguments.
   */
  public final UseCaseModule module;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Only stores its arguments; calling a provider here would resolve dependencies before anything
   * asks for the use case.
   */
  public UseCaseModule_ProvidesLogAppNexusInterstitialErrorUseCaseFactory(UseCaseModule module,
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
  public LogAppNexusInterstitialErrorUseCase get() {
    // The providers are read in the order the module method declares its parameters: ad log, app
    // data, log, then session.
    LogAppNexusInterstitialErrorUseCase useCase = module.provideLogAppNexusInterstitialErrorUseCase(adLogServiceProvider.get(), appDataServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    // The result is passed to a null check whose message states that a non-@Nullable @Provides
    // method may not return null.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
