/*
 * Supplies a RewardsDropDownUseCase, built by the module's provideRewardsDropDownUseCase from a
 * SessionService and a RewardsService that are fetched from their providers on every get(). The
 * result is null-checked with the @Provides message and returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCase;

public final class UseCaseModule_ProvideFetchFeaturedRewardUseCaseFactory implements Factory<RewardsDropDownUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public UseCaseModule_ProvideFetchFeaturedRewardUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
  }

  @Override
  public RewardsDropDownUseCase get() {
    // The class name mentions a featured reward, but the object built and returned is the rewards
    // drop-down use case; this factory hands out nothing else.
    RewardsDropDownUseCase provided = module.provideRewardsDropDownUseCase(sessionServiceProvider.get(), rewardsServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
