/*
 * Supplies a SlotMachinesDao that draws on two web-service types, GenericWSRx2 and
 * MidTierTwoWSRx2, plus a Gson and an AppPref. get() fetches all four from their providers in that
 * order, passes them to the module's provideSlotMachinesDao, null-checks the result and returns
 * it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.slotgames.SlotMachinesDao;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideSlotMachinesDaoFactory
    implements Factory<SlotMachinesDao> {
  public final PersistenceModule module;

  /**
   * Of the factories here, only this one and the StorageDao factory take a GenericWSRx2 provider.
   */
  public final Provider<GenericWSRx2> genericWsProvider;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvideSlotMachinesDaoFactory(
      PersistenceModule module,
      Provider<GenericWSRx2> genericWsProvider,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.genericWsProvider = genericWsProvider;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public SlotMachinesDao get() {
    // Nothing is kept between calls; each get() resolves the four providers and calls the module
    // once more.
    SlotMachinesDao provided =
        module.provideSlotMachinesDao(
            genericWsProvider.get(),
            midTierTwoWsProvider.get(),
            gsonProvider.get(),
            appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
