/*
 * Supplies a LogAdFailOverEventUseCase for injection. The constructor keeps the module and the
 * providers for an ad-log, app-data, log and session service. Each get() call fetches all four in
 * that order and passes them to UseCaseModule.provideLogAdFailOverEventUseCase, which builds the
 * result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdFailOverEventUseCase;

public final class UseCaseModule_ProvidesLogAdFailOverEventUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvidesLogAdFailOverEventUseCaseFactory(UseCaseModule module,
      Provider<AdLogService> adLogServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.adLogServiceProvider = adLogServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public Object get() {
    // The four arguments have distinct types, so swapping two in the module signature would fail
    // to compile here instead of passing the wrong service. Evaluation runs left to right,
    // starting with the ad log service.
    LogAdFailOverEventUseCase lafoeuc = module.provideLogAdFailOverEventUseCase(adLogServiceProvider.get(), appDataServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(lafoeuc, "Cannot return null from a non-@Nullable @Provides method");
    return lafoeuc;
  }
}
