/*
 * Supplies a LevelUpUseCase by taking a session service and a rewards service from the stored
 * providers and passing them to UseCaseModule.provideLevelUpUseCase. These are the same inputs the
 * level and token-status factories use.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCase;

public final class UseCaseModule_ProvidesLevelUpUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public UseCaseModule_ProvidesLevelUpUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
  }

  /**
   * get() is typed Object because the raw Factory is implemented, so callers cast the
   * LevelUpUseCase it returns.
   */
  @Override
  public Object get() {
    LevelUpUseCase luuc = module.provideLevelUpUseCase(sessionServiceProvider.get(), rewardsServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(luuc, "Cannot return null from a non-@Nullable @Provides method");
    return luuc;
  }
}
