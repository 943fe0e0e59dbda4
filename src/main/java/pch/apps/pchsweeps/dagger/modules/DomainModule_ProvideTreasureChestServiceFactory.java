/*
 * Builds a TreasureChestService from a TreasureChestDao, which is fetched from its provider on
 * each get and passed to DomainModule.createTreasureChestService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService;
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDao;

public final class DomainModule_ProvideTreasureChestServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<TreasureChestDao> treasureChestDaoProvider;

  public DomainModule_ProvideTreasureChestServiceFactory(
      DomainModule module, Provider<TreasureChestDao> treasureChestDaoProvider) {
    this.module = module;
    this.treasureChestDaoProvider = treasureChestDaoProvider;
  }

  @Override
  public Object get() {
    // The DAO lookup happens here, so the provider must be able to deliver by the time get is
    // first called.
    TreasureChestService result = module.createTreasureChestService(treasureChestDaoProvider.get());
    // Checks that the non-@Nullable module method did not return null.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
