/*
 * Provides an UpgradeToFullRegUseCase built by UseCaseModule.provideUpgradeToFullRegUseCase from
 * the session, registration, user-registration error handler, app-data and log services. The
 * factory holds one provider per service and resolves them only inside get(), once per dependency
 * on every call, so no service is touched while the graph is assembled.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToFullRegUseCase;

/**
 * Supplies the UpgradeToFullRegUseCase from UseCaseModule.provideUpgradeToFullRegUseCase.
 */
public final class UseCaseModule_ProvidesUpgradeToFullRegUseCaseFactory implements Factory<UpgradeToFullRegUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RegistrationService> registrationServiceProvider;

  /**
   * Supplies the UserRegistrationErrorHandlerService, the one dependency taken from the
   * authenticate error_handler package.
   */
  public final Provider<UserRegistrationErrorHandlerService> userRegistrationErrorHandlerServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Only assigns the fields; the providers are first called from get().
   */
  public UseCaseModule_ProvidesUpgradeToFullRegUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RegistrationService> registrationServiceProvider,
      Provider<UserRegistrationErrorHandlerService> userRegistrationErrorHandlerServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.registrationServiceProvider = registrationServiceProvider;
    this.userRegistrationErrorHandlerServiceProvider = userRegistrationErrorHandlerServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public UpgradeToFullRegUseCase get() {
    // Arguments are resolved in order, session first and log last, matching the module method's
    // parameter list; a provider that throws ends get() before the module runs.
    UpgradeToFullRegUseCase provided = module.provideUpgradeToFullRegUseCase(sessionServiceProvider.get(), registrationServiceProvider.get(), userRegistrationErrorHandlerServiceProvider.get(), appDataServiceProvider.get(), logServiceProvider.get());
    // The same object that is checked is returned to the caller.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
