/*
 * Produces NavBarFetchUserDetailsUseCase instances from the session, rewards and user-details
 * services. The three providers are stored by the constructor and resolved only inside get().
 * get() hands them to provideNavBarFetchUserDetailsUseCase and returns the null-checked result.
 * Each call builds through the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarFetchUserDetailsUseCase;

public final class UseCaseModule_ProvidesNavBarFetchUserDetailsUseCaseFactory implements Factory<NavBarFetchUserDetailsUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public final Provider<UserDetailsService> userDetailsServiceProvider;

  /**
   * Stores the three providers; no service is created at this point.
   */
  public UseCaseModule_ProvidesNavBarFetchUserDetailsUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider,
      Provider<UserDetailsService> userDetailsServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
    this.userDetailsServiceProvider = userDetailsServiceProvider;
  }

  @Override
  public NavBarFetchUserDetailsUseCase get() {
    // Arguments go in module order: session, rewards, user details.
    NavBarFetchUserDetailsUseCase useCase = module.provideNavBarFetchUserDetailsUseCase(sessionServiceProvider.get(), rewardsServiceProvider.get(), userDetailsServiceProvider.get());
    // Null check on the use case, labelled with the non-@Nullable @Provides rule.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
