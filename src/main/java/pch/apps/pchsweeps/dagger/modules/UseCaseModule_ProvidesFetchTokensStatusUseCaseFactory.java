/*
 * Gives Dagger a FetchTokensStatusUseCase. It is built from the same two inputs as the level
 * factory, a session service and a rewards service, passed in that order to
 * UseCaseModule.provideFetchTokensStatusUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCase;

public final class UseCaseModule_ProvidesFetchTokensStatusUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public UseCaseModule_ProvidesFetchTokensStatusUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
  }

  /**
   * With the raw Factory type, get() is typed to return Object. The value is the
   * FetchTokensStatusUseCase from the module, so callers cast to that type.
   */
  @Override
  public Object get() {
    FetchTokensStatusUseCase ftsuc = module.provideFetchTokensStatusUseCase(sessionServiceProvider.get(), rewardsServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(ftsuc, "Cannot return null from a non-@Nullable @Provides method");
    return ftsuc;
  }
}
