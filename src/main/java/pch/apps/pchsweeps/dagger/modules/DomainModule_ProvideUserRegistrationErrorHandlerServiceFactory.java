/*
 * Supplies a UserRegistrationErrorHandlerService. Each get() asks the stored provider for a
 * RegistrationDAO, hands it to DomainModule.createUserRegistrationErrorHandlerService and returns
 * the non-null result as an Object.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService;
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO;

public final class DomainModule_ProvideUserRegistrationErrorHandlerServiceFactory
    implements Factory {
  public final DomainModule module;

  public final Provider<RegistrationDAO> registrationDaoProvider;

  /**
   * Stores both references without checking them, so a null module or provider only surfaces as a
   * NullPointerException when get() runs.
   */
  public DomainModule_ProvideUserRegistrationErrorHandlerServiceFactory(
      DomainModule module, Provider<RegistrationDAO> registrationDaoProvider) {
    this.module = module;
    this.registrationDaoProvider = registrationDaoProvider;
  }

  @Override
  public Object get() {
    UserRegistrationErrorHandlerService service =
        module.createUserRegistrationErrorHandlerService(registrationDaoProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
