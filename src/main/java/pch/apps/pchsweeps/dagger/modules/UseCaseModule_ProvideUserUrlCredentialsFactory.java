/*
 * Lets Dagger obtain a FetchUserUrlCredentialsUseCase. get() takes a UserDetailsService from the
 * stored provider and passes it to UseCaseModule.provideFetchUserUrlCredentialsUseCase, which
 * builds the result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCase;

public final class UseCaseModule_ProvideUserUrlCredentialsFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<UserDetailsService> userDetailsServiceProvider;

  public UseCaseModule_ProvideUserUrlCredentialsFactory(UseCaseModule module,
      Provider<UserDetailsService> userDetailsServiceProvider) {
    this.module = module;
    this.userDetailsServiceProvider = userDetailsServiceProvider;
  }

  /**
   * The class implements the raw Factory type, so get() returns Object. Callers receive the use
   * case untyped and must cast it.
   */
  @Override
  public Object get() {
    FetchUserUrlCredentialsUseCase fuucuc = module.provideFetchUserUrlCredentialsUseCase(userDetailsServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(fuucuc, "Cannot return null from a non-@Nullable @Provides method");
    return fuucuc;
  }
}
