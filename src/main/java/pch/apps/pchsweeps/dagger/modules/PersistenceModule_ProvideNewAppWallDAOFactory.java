/*
 * Supplies a NewAppWallDAO from the MidTierTwoWSRx2 web service, Gson, AppPref and MyTrueTime by
 * delegating to PersistenceModule.provideNewAppWallDAO. All four providers are fixed at
 * construction and queried on every get(), after which the DAO is null-checked and returned as an
 * Object.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class PersistenceModule_ProvideNewAppWallDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public PersistenceModule_ProvideNewAppWallDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider,
      Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.midTierTwoWSRx2Provider = midTierTwoWSRx2Provider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public Object get() {
    // This takes the AppWallDao factory's three inputs in the same order, plus MyTrueTime last, so
    // adding or reordering parameters in provideNewAppWallDAO must be mirrored here and in the
    // constructor.
    NewAppWallDAO provided = module.provideNewAppWallDAO(midTierTwoWSRx2Provider.get(), gsonProvider.get(), appPrefProvider.get(), myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
