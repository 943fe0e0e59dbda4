/*
 * Supplies an InitVerifyEmailUseCase. It is built from the same two inputs as the
 * verification-tries factory, an app-data service and a registration service, passed in that order
 * to UseCaseModule.provideInitVerifyEmailUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCase;

public final class UseCaseModule_ProvidesInitVerifyEmailUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<RegistrationService> registrationServiceProvider;

  public UseCaseModule_ProvidesInitVerifyEmailUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<RegistrationService> registrationServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.registrationServiceProvider = registrationServiceProvider;
  }

  @Override
  public Object get() {
    // Both providers are called inside get(), not in the constructor. Each request for the use
    // case therefore fetches the services again and calls the module once.
    InitVerifyEmailUseCase iveuc = module.provideInitVerifyEmailUseCase(appDataServiceProvider.get(), registrationServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(iveuc, "Cannot return null from a non-@Nullable @Provides method");
    return iveuc;
  }
}
