/*
 * Supplies a VerificationPstsupTriesUseCase. get() asks the app-data provider first, then the
 * registration provider, and hands both services to
 * UseCaseModule.provideVerificationPstsupTriesUseCase, which does the construction.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.VerificationPstsupTriesUseCase;

public final class UseCaseModule_ProvidesEmailVerificationPstsupTriesUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<RegistrationService> registrationServiceProvider;

  /**
   * The constructor only stores references. No service is requested until get() runs, so creating
   * the factory never touches the registration or app-data services.
   */
  public UseCaseModule_ProvidesEmailVerificationPstsupTriesUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<RegistrationService> registrationServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.registrationServiceProvider = registrationServiceProvider;
  }

  @Override
  public Object get() {
    VerificationPstsupTriesUseCase vptuc = module.provideVerificationPstsupTriesUseCase(appDataServiceProvider.get(), registrationServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(vptuc, "Cannot return null from a non-@Nullable @Provides method");
    return vptuc;
  }
}
