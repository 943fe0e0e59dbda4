/*
 * Supplies an AppWallDao by passing the MidTierTwoWSRx2 web service, Gson and AppPref, each taken
 * from its provider, to PersistenceModule.provideAppWallDao. The constructor only stores the
 * module and providers. All work happens in get(), which null-checks the DAO before returning it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.appwall.AppWallDao;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideAppWallDaoFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvideAppWallDaoFactory(PersistenceModule module,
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
    // Providers are evaluated left to right in the order web service, Gson, AppPref, which must
    // match provideAppWallDao's parameter order.
    AppWallDao provided = module.provideAppWallDao(midTierTwoWSRx2Provider.get(), gsonProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
