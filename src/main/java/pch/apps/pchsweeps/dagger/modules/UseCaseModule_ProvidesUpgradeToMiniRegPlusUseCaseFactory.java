/*
 * Supplies UpgradeToMiniRegPlusUseCase instances to Dagger by resolving a SessionService, a
 * RegistrationService, a UserRegistrationErrorHandlerService and an AppDataService from their
 * providers and handing all four to the module's provideUpgradeToMiniRegPlusUseCase method. The
 * constructor keeps only the module and the providers, so no dependency is resolved when the
 * factory is built. Each get call repeats the whole resolution.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToMiniRegPlusUseCase;

public final class UseCaseModule_ProvidesUpgradeToMiniRegPlusUseCaseFactory implements Factory<UpgradeToMiniRegPlusUseCase> {
   public final UseCaseModule module;
   public final Provider<SessionService> sessionServiceProvider;
   public final Provider<RegistrationService> registrationServiceProvider;
   public final Provider<UserRegistrationErrorHandlerService> userRegistrationErrorHandlerServiceProvider;
   public final Provider<AppDataService> appDataServiceProvider;

   /**
    * Constructor parameter order is session, registration, error handler, app data, and get passes
    * the resolved values to the module in that same order.
    */
   public UseCaseModule_ProvidesUpgradeToMiniRegPlusUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionServiceProvider, Provider<RegistrationService> registrationServiceProvider, Provider<UserRegistrationErrorHandlerService> userRegistrationErrorHandlerServiceProvider, Provider<AppDataService> appDataServiceProvider) {
      this.module = module;
      this.sessionServiceProvider = sessionServiceProvider;
      this.registrationServiceProvider = registrationServiceProvider;
      this.userRegistrationErrorHandlerServiceProvider = userRegistrationErrorHandlerServiceProvider;
      this.appDataServiceProvider = appDataServiceProvider;
   }

   @Override
   public UpgradeToMiniRegPlusUseCase get() {
      UpgradeToMiniRegPlusUseCase useCase = this.module.provideUpgradeToMiniRegPlusUseCase(this.sessionServiceProvider.get(), this.registrationServiceProvider.get(), this.userRegistrationErrorHandlerServiceProvider.get(), this.appDataServiceProvider.get());
      // The result is handed to TickerUtils.requireNonNullWithMessage with a message that a
      // non-@Nullable @Provides method cannot return null, and the same reference is returned
      // afterwards.
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
