/*
 * Supplies a VipDAO from a MidTierTwoWSRx2, a Gson, an AppPref and a ResponseCache. The same four
 * dependency types, in the same order, feed the rewards factory. get() fetches each from its
 * provider, calls the module's provideVipDAO, and returns the null-checked result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.vip.VipDAO;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ResponseCache;

public final class PersistenceModule_ProvideVipDAOFactory implements Factory<VipDAO> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  /**
   * The ResponseCache provider supplies the fourth and last argument to provideVipDAO.
   */
  public final Provider<ResponseCache> responseCacheProvider;

  public PersistenceModule_ProvideVipDAOFactory(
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
  public VipDAO get() {
    // This class keeps no instance between calls; each get() reads all four providers again and
    // calls the module again.
    VipDAO provided =
        module.provideVipDAO(
            midTierTwoWsProvider.get(),
            gsonProvider.get(),
            appPrefProvider.get(),
            responseCacheProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
