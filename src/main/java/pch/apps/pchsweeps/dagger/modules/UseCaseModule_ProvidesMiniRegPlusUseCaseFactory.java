/*
 * Supplies MiniRegPlusUseCase instances for injection. Its dependencies are the session service,
 * the registration service, a UserRegistrationErrorHandlerService and the app data service. The
 * constructor keeps all four as unresolved providers. get() resolves them, passes them to
 * provideMiniRegPlusUseCase in declared order, checks the result for null and returns it. No
 * instance is held between calls, so each request goes through the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusUseCase;

public final class UseCaseModule_ProvidesMiniRegPlusUseCaseFactory implements Factory<MiniRegPlusUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RegistrationService> registrationServiceProvider;

  /**
   * The field is named errorHandlerServiceProvider, but its type is
   * UserRegistrationErrorHandlerService; only this provider supplies that type here.
   */
  public final Provider<UserRegistrationErrorHandlerService> errorHandlerServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  /**
   * Only records the providers; registration-related services are not created at factory
   * construction.
   */
  public UseCaseModule_ProvidesMiniRegPlusUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RegistrationService> registrationServiceProvider,
      Provider<UserRegistrationErrorHandlerService> errorHandlerServiceProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.registrationServiceProvider = registrationServiceProvider;
    this.errorHandlerServiceProvider = errorHandlerServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  @Override
  public MiniRegPlusUseCase get() {
    // Order of the reads is session, registration, error handler, app data, as the module method
    // expects.
    MiniRegPlusUseCase useCase = module.provideMiniRegPlusUseCase(sessionServiceProvider.get(), registrationServiceProvider.get(), errorHandlerServiceProvider.get(), appDataServiceProvider.get());
    // The module result is passed to a null check whose message forbids null from a non-@Nullable
    // @Provides method.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
