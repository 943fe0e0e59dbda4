/*
 * Supplies the GameDAO, which depends on another DAO as well as the MidTierTwoWSRx2 web service,
 * AppPref and Gson. Each get() resolves all four providers, including the AppDataDAO provider,
 * passes them to PersistenceModule.provideGameDAO, null-checks the result and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.persistence.game.GameDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideGameDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * The AppDataDAO comes through a provider, so it is obtained at each get() rather than held; a
   * GameDAO can only be built where the graph binds AppDataDAO.
   */
  public final Provider<AppDataDAO> appDataDAOProvider;

  public PersistenceModule_ProvideGameDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider,
      Provider<AppPref> appPrefProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataDAO> appDataDAOProvider) {
    this.module = module;
    this.midTierTwoWSRx2Provider = midTierTwoWSRx2Provider;
    this.appPrefProvider = appPrefProvider;
    this.gsonProvider = gsonProvider;
    this.appDataDAOProvider = appDataDAOProvider;
  }

  @Override
  public Object get() {
    GameDAO provided = module.provideGameDAO(midTierTwoWSRx2Provider.get(), appPrefProvider.get(), gsonProvider.get(), appDataDAOProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
