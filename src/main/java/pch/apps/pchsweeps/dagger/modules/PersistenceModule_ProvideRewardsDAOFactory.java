/*
 * Builds a RewardsDAO from four dependencies: a MidTierTwoWSRx2, a Gson, an AppPref and a
 * ResponseCache. Each is read from its provider and forwarded to the module's provideRewardsDAO,
 * and the null-checked result is returned. Construction only stores the providers, so no
 * dependency is resolved until get() runs.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.rewards.RewardsDAO;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ResponseCache;

public final class PersistenceModule_ProvideRewardsDAOFactory implements Factory<RewardsDAO> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  /**
   * The ResponseCache provider supplies the last argument to provideRewardsDAO, in the same
   * position as in the VIP factory.
   */
  public final Provider<ResponseCache> responseCacheProvider;

  public PersistenceModule_ProvideRewardsDAOFactory(
      PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider,
      Provider<ResponseCache> responseCacheProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  @Override
  public RewardsDAO get() {
    // The four providers are read left to right in the order the module method declares its
    // parameters; a reordering must match that signature.
    RewardsDAO provided =
        module.provideRewardsDAO(
            midTierTwoWsProvider.get(),
            gsonProvider.get(),
            appPrefProvider.get(),
            responseCacheProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
