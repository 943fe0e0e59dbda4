/*
 * Supplies an InitFullRegUpgradeUseCase. get() draws a session service and an app-data service
 * from the stored providers and hands them, session first, to
 * UseCaseModule.provideInitFullRegUpgradeUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitFullRegUpgradeUseCase;

public final class UseCaseModule_ProvidesInitFullRegUpgradeUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public UseCaseModule_ProvidesInitFullRegUpgradeUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  @Override
  public Object get() {
    // Argument evaluation is left to right, so the session provider is asked before the app-data
    // one. If it throws, the app-data provider and the module method are never reached.
    InitFullRegUpgradeUseCase ifruuc = module.provideInitFullRegUpgradeUseCase(sessionServiceProvider.get(), appDataServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(ifruuc, "Cannot return null from a non-@Nullable @Provides method");
    return ifruuc;
  }
}
