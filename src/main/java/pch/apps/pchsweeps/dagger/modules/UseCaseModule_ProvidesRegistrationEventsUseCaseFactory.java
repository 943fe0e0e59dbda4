/*
 * Creates RegistrationEventsUseCase instances from the log, session-log and session services. The
 * constructor stores the three providers, and get() resolves them in that order. The resolved
 * services are passed to provideRegistrationEventsUseCase, and the non-null result is returned.
 * Each get() repeats the module call because the factory keeps nothing.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase;

public final class UseCaseModule_ProvidesRegistrationEventsUseCaseFactory implements Factory<RegistrationEventsUseCase> {
  public final UseCaseModule module;

  public final Provider<LogService> logServiceProvider;

  /**
   * The session-log service, of type SessionLogService, is a separate dependency from the session
   * service below.
   */
  public final Provider<SessionLogService> sessionLogServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvidesRegistrationEventsUseCaseFactory(UseCaseModule module,
      Provider<LogService> logServiceProvider,
      Provider<SessionLogService> sessionLogServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.logServiceProvider = logServiceProvider;
    this.sessionLogServiceProvider = sessionLogServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public RegistrationEventsUseCase get() {
    // Read order follows the module signature: log, session log, session.
    RegistrationEventsUseCase useCase = module.provideRegistrationEventsUseCase(logServiceProvider.get(), sessionLogServiceProvider.get(), sessionServiceProvider.get());
    // The result is handed to a null check with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
