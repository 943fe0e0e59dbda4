/*
 * Supplies a SetPasswordFetchUserDetailsUseCase by taking a SessionService and a RewardsService
 * from stored providers and passing them to
 * UseCaseModule.provideSetPasswordFetchUserDetailsUseCase. Both providers are queried only when
 * get() runs, and every call builds afresh through the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SetPasswordFetchUserDetailsUseCase;

public final class UseCaseModule_ProvideSetPasswordFetchUserDetailsUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public UseCaseModule_ProvideSetPasswordFetchUserDetailsUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
  }

  /**
   * The raw Factory type makes get() return Object; callers cast the value.
   */
  @Override
  public Object get() {
    // The session provider is queried before the rewards provider, following Java's left-to-right
    // argument evaluation.
    SetPasswordFetchUserDetailsUseCase useCase = module.provideSetPasswordFetchUserDetailsUseCase(sessionServiceProvider.get(), rewardsServiceProvider.get());
    // Non-null check on the built use case before it is handed back.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
