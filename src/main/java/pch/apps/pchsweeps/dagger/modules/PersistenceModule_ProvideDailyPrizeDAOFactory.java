/*
 * Supplies the DailyPrizeDAO from four inputs: the MidTierTwoWSRx2 web service, Gson, AppPref and
 * ResponseCache. Each get() pulls one value from each of the four providers, passes them to
 * PersistenceModule.provideDailyPrizeDAO, null-checks the DAO and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ResponseCache;

public final class PersistenceModule_ProvideDailyPrizeDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<ResponseCache> responseCacheProvider;

  public PersistenceModule_ProvideDailyPrizeDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider,
      Provider<ResponseCache> responseCacheProvider) {
    this.module = module;
    this.midTierTwoWSRx2Provider = midTierTwoWSRx2Provider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  @Override
  public Object get() {
    // ResponseCache is also an input to the OkHttpClient factory; whether both receive the same
    // cache object depends on how the graph binds it, not on this class.
    DailyPrizeDAO provided = module.provideDailyPrizeDAO(midTierTwoWSRx2Provider.get(), gsonProvider.get(), appPrefProvider.get(), responseCacheProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
