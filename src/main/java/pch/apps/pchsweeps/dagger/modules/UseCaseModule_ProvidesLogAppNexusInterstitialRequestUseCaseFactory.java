/*
 * Supplies LogAppNexusInterstitialRequestUseCase instances on request. It stores a module and
 * three providers for the ad log, app data and session services, and resolves them only inside
 * get(). Unlike the error and start factories in this package, it takes no LogService. Each get()
 * call invokes the module method anew, because the factory keeps no instance.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialRequestUseCase;

public final class UseCaseModule_ProvidesLogAppNexusInterstitialRequestUseCaseFactory implements Factory<LogAppNexusInterstitialRequestUseCase> {
  public final UseCaseModule module;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Providers are kept unresolved, so creating the factory triggers no service creation.
   */
  public UseCaseModule_ProvidesLogAppNexusInterstitialRequestUseCaseFactory(UseCaseModule module,
      Provider<AdLogService> adLogServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.adLogServiceProvider = adLogServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public LogAppNexusInterstitialRequestUseCase get() {
    // Arguments are pulled in the module method's parameter order: ad log, app data, session.
    LogAppNexusInterstitialRequestUseCase useCase = module.provideLogAppNexusInterstitialRequestUseCase(adLogServiceProvider.get(), appDataServiceProvider.get(), sessionServiceProvider.get());
    // Null check on the module's result, labelled with the rule that a non-@Nullable @Provides
    // method cannot return null.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
