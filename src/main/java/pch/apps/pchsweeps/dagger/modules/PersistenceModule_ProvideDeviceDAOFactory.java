/*
 * Produces the DeviceDAO from the MidTierTwoWSRx2 web service, Gson and AppPref through
 * PersistenceModule.provideDeviceDAO. The module and providers are fixed at construction; get()
 * fetches fresh arguments, null-checks the DAO and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.device.DeviceDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideDeviceDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvideDeviceDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.midTierTwoWSRx2Provider = midTierTwoWSRx2Provider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // The argument types and order match the AppWallDao factory, but a different module method is
    // called; the providers are evaluated left to right before the call.
    DeviceDAO provided = module.provideDeviceDAO(midTierTwoWSRx2Provider.get(), gsonProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
