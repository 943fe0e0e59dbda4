/*
 * Builds a UserDetailsService on demand. get() takes a UserDetailsDAO and an AppPref from the
 * stored providers and passes both to DomainModule.createUserDetailsService. It rejects a null
 * result and returns the service as a plain Object, because Factory is implemented here without a
 * type argument.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO;
import pch.apps.pchsweeps.utils.AppPref;

public final class DomainModule_ProvideUserDetailsServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<UserDetailsDAO> userDetailsDaoProvider;

  public final Provider<AppPref> appPrefProvider;

  public DomainModule_ProvideUserDetailsServiceFactory(
      DomainModule module,
      Provider<UserDetailsDAO> userDetailsDaoProvider,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.userDetailsDaoProvider = userDetailsDaoProvider;
    this.appPrefProvider = appPrefProvider;
  }

  /**
   * Each call builds through the module again, and this class caches nothing, so any sharing of
   * the DAO, the prefs or the service depends on how the injected providers and the module are
   * scoped.
   */
  @Override
  public Object get() {
    UserDetailsService service =
        module.createUserDetailsService(userDetailsDaoProvider.get(), appPrefProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
