/*
 * Creates a RewardedVideoDAO by passing the MyTrueTime from its single provider to the module's
 * provideRewardedVideoDAO, returning the result after a null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAO;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class PersistenceModule_ProvideRewardedVideoDAOFactory
    implements Factory<RewardedVideoDAO> {
  public final PersistenceModule module;

  public final Provider<MyTrueTime> trueTimeProvider;

  public PersistenceModule_ProvideRewardedVideoDAOFactory(
      PersistenceModule module, Provider<MyTrueTime> trueTimeProvider) {
    this.module = module;
    this.trueTimeProvider = trueTimeProvider;
  }

  @Override
  public RewardedVideoDAO get() {
    RewardedVideoDAO provided = module.provideRewardedVideoDAO(trueTimeProvider.get());
    // The message states the rule being checked: a @Provides method not marked @Nullable may not
    // yield null. The method returns the module's own result, not the check's return value.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
