/*
 * Produces a FetchLevelUseCase for injection. It takes a session service and a rewards service
 * from their providers and hands them to UseCaseModule.provideFetchLevelUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCase;

public final class UseCaseModule_ProvidesFetchLevelUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public UseCaseModule_ProvidesFetchLevelUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
  }

  @Override
  public Object get() {
    // Both providers are queried on every get() call rather than once at construction, so later
    // calls see whatever the providers supply at that moment.
    FetchLevelUseCase fluc = module.provideFetchLevelUseCase(sessionServiceProvider.get(), rewardsServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(fluc, "Cannot return null from a non-@Nullable @Provides method");
    return fluc;
  }
}
