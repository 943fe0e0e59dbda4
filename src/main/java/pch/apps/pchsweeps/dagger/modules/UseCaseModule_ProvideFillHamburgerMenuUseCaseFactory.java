/*
 * Builds a FillHamburgerMenuUseCase from a SessionService and an AppDataService. get() asks each
 * provider for an instance, in that order, and passes both to the module's
 * provideFillHamburgerMenuUseCase. It returns the result after handing it to
 * TickerUtils.requireNonNullWithMessage with the @Provides message.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.FillHamburgerMenuUseCase;

public final class UseCaseModule_ProvideFillHamburgerMenuUseCaseFactory implements Factory<FillHamburgerMenuUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public UseCaseModule_ProvideFillHamburgerMenuUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  @Override
  public FillHamburgerMenuUseCase get() {
    // Every call repeats the lookups and the module call, so each get() may return a different use
    // case object.
    FillHamburgerMenuUseCase provided = module.provideFillHamburgerMenuUseCase(sessionServiceProvider.get(), appDataServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
