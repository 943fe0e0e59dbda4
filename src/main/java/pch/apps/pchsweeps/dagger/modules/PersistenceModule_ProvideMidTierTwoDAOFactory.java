/*
 * Creates a MidTierTwoDAO from a MidTierTwoWSRx2, preferences, a Gson instance, an AppDataDAO and
 * a ResponseCache, passing one value from each provider to PersistenceModule.provideMidTierTwoDAO.
 * Nothing is resolved at construction, and nothing is cached between get calls.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ResponseCache;

/**
 * Supplies the MidTierTwoDAO from PersistenceModule.provideMidTierTwoDAO.
 */
public final class PersistenceModule_ProvideMidTierTwoDAOFactory implements Factory<MidTierTwoDAO> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppDataDAO> appDataDaoProvider;

  public final Provider<ResponseCache> responseCacheProvider;

  /**
   * Assigns fields only. No provider is called until get.
   */
  public PersistenceModule_ProvideMidTierTwoDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<AppPref> appPrefProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataDAO> appDataDaoProvider,
      Provider<ResponseCache> responseCacheProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.appPrefProvider = appPrefProvider;
    this.gsonProvider = gsonProvider;
    this.appDataDaoProvider = appDataDaoProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  @Override
  public MidTierTwoDAO get() {
    // Because the AppDataDAO is resolved here, creating a MidTierTwoDAO also brings up whatever
    // that DAO's provider needs, before the module method runs. A throw from any provider stops
    // the sequence.
    MidTierTwoDAO provided = module.provideMidTierTwoDAO(midTierTwoWsProvider.get(), appPrefProvider.get(), gsonProvider.get(), appDataDaoProvider.get(), responseCacheProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
