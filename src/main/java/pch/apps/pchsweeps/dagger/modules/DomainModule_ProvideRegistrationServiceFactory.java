/*
 * Builds a RegistrationService from a RegistrationDAO and an AuthenticateDAO. When get runs, each
 * DAO is taken from its provider and passed in that order to
 * DomainModule.createRegistrationService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO;
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO;

public final class DomainModule_ProvideRegistrationServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<RegistrationDAO> registrationDaoProvider;

  public final Provider<AuthenticateDAO> authenticateDaoProvider;

  public DomainModule_ProvideRegistrationServiceFactory(
      DomainModule module,
      Provider<RegistrationDAO> registrationDaoProvider,
      Provider<AuthenticateDAO> authenticateDaoProvider) {
    this.module = module;
    this.registrationDaoProvider = registrationDaoProvider;
    this.authenticateDaoProvider = authenticateDaoProvider;
  }

  @Override
  public Object get() {
    // The registration DAO is requested before the authentication DAO, matching the module
    // method's parameter order.
    RegistrationService result = module.createRegistrationService(registrationDaoProvider.get(), authenticateDaoProvider.get());
    // Guards against a null from the non-@Nullable provider method.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
