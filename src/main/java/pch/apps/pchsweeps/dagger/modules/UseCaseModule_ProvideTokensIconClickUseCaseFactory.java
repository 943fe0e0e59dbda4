/*
 * Supplies a TokensIconClickUseCase by fetching a SessionService, a LogService and a
 * NavigationLogService from stored providers and passing them to
 * UseCaseModule.provideTokensIconClickUseCase. The constructor only keeps references, so
 * dependencies are resolved in get(). Each call repeats the lookups and the module call.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.TokensIconClickUseCase;

public final class UseCaseModule_ProvideTokensIconClickUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Queried last in get(), after session and log.
   */
  public final Provider<NavigationLogService> navigationLogServiceProvider;

  public UseCaseModule_ProvideTokensIconClickUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  /**
   * Returns Object because Factory is raw; callers cast to TokensIconClickUseCase.
   */
  @Override
  public Object get() {
    // Arguments are evaluated left to right: session, general log service, navigation log service.
    TokensIconClickUseCase useCase = module.provideTokensIconClickUseCase(sessionServiceProvider.get(), logServiceProvider.get(), navigationLogServiceProvider.get());
    // Non-null check on the built use case, citing the @Provides rule.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
