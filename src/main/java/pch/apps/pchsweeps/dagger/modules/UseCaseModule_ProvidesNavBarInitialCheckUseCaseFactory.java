/*
 * Yields NavBarInitialCheckUseCase instances built from a single dependency, the session service.
 * get() resolves that one provider, calls the module and null-checks the result before returning
 * it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarInitialCheckUseCase;

public final class UseCaseModule_ProvidesNavBarInitialCheckUseCaseFactory implements Factory<NavBarInitialCheckUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvidesNavBarInitialCheckUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public NavBarInitialCheckUseCase get() {
    // The session service is fetched fresh from its provider on each get() call.
    NavBarInitialCheckUseCase useCase = module.provideNavBarInitialCheckUseCase(sessionServiceProvider.get());
    // The result is passed to a null check with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
