/*
 * Creates a TreasureChestDao from just a MidTierTwoWSRx2 and a Gson. Both are fetched from their
 * providers and handed to the module's provideTreasureChestDao, and the result is null-checked and
 * returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDao;

/**
 * Unlike most persistence factories here, it takes no AppPref provider.
 */
public final class PersistenceModule_ProvideTreasureChestDaoFactory
    implements Factory<TreasureChestDao> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<Gson> gsonProvider;

  public PersistenceModule_ProvideTreasureChestDaoFactory(
      PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TreasureChestDao get() {
    // Both providers are read on each get(), MidTierTwoWSRx2 first.
    TreasureChestDao provided =
        module.provideTreasureChestDao(midTierTwoWsProvider.get(), gsonProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
