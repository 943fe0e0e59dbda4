/*
 * Supplies VerifyEmailUseCase instances to Dagger by resolving a RegistrationService, a
 * SessionService, an AppDataService and a LogService from their providers and passing them to the
 * module's provideVerifyEmailUseCase method. The factory keeps only the module and providers as
 * state and resolves nothing until get is called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email.VerifyEmailUseCase;

public final class UseCaseModule_ProvidesVerifyEmailUseCaseFactory implements Factory<VerifyEmailUseCase> {
   public final UseCaseModule module;
   public final Provider<RegistrationService> registrationServiceProvider;
   public final Provider<SessionService> sessionServiceProvider;
   public final Provider<AppDataService> appDataServiceProvider;
   public final Provider<LogService> logServiceProvider;

   public UseCaseModule_ProvidesVerifyEmailUseCaseFactory(UseCaseModule module, Provider<RegistrationService> registrationServiceProvider, Provider<SessionService> sessionServiceProvider, Provider<AppDataService> appDataServiceProvider, Provider<LogService> logServiceProvider) {
      this.module = module;
      this.registrationServiceProvider = registrationServiceProvider;
      this.sessionServiceProvider = sessionServiceProvider;
      this.appDataServiceProvider = appDataServiceProvider;
      this.logServiceProvider = logServiceProvider;
   }

   @Override
   public VerifyEmailUseCase get() {
      // Registration comes first here, ahead of the session service, following this module
      // method's parameter list rather than the session-first order used by the spin, start-sweeps
      // and install factories.
      VerifyEmailUseCase useCase = this.module.provideVerifyEmailUseCase(this.registrationServiceProvider.get(), this.sessionServiceProvider.get(), this.appDataServiceProvider.get(), this.logServiceProvider.get());
      // By this point all four providers have already been queried, whatever this call then does
      // with the result.
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
