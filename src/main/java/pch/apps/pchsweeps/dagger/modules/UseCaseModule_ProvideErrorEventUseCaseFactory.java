/*
 * Builds an ErrorEventUseCase from a SessionService, a LogService and an ErrorLogService. get()
 * resolves the three providers in that order and gives them to the module's
 * provideErrorEventUseCase. It returns the result after handing it to
 * TickerUtils.requireNonNullWithMessage with the @Provides message.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCase;

public final class UseCaseModule_ProvideErrorEventUseCaseFactory implements Factory<ErrorEventUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Error-specific log service; unlike in the daily-prize factories, here the session service
   * comes first and the specific log service last.
   */
  public final Provider<ErrorLogService> errorLogServiceProvider;

  public UseCaseModule_ProvideErrorEventUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider, Provider<LogService> logServiceProvider,
      Provider<ErrorLogService> errorLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.errorLogServiceProvider = errorLogServiceProvider;
  }

  @Override
  public ErrorEventUseCase get() {
    // A new module call happens on every get(); nothing is stored between calls.
    ErrorEventUseCase provided = module.provideErrorEventUseCase(sessionServiceProvider.get(), logServiceProvider.get(), errorLogServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
