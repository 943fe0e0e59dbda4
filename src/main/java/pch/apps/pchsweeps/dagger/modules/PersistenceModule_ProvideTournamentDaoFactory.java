/*
 * Builds a TournamentDao from a MidTierTwoWSRx2, an AppPref, a Gson and an AppDataDAO. get() reads
 * the four providers in that order, passes the values to the module's provideTournamentDao, and
 * returns the result after a null check. One input is itself a DAO, so getting a TournamentDao
 * also runs whatever the AppDataDAO provider does to produce its value.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.tournament.TournamentDao;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideTournamentDaoFactory
    implements Factory<TournamentDao> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * The AppDataDAO provider supplies the last argument to provideTournamentDao.
   */
  public final Provider<AppDataDAO> appDataDaoProvider;

  public PersistenceModule_ProvideTournamentDaoFactory(
      PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<AppPref> appPrefProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataDAO> appDataDaoProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.appPrefProvider = appPrefProvider;
    this.gsonProvider = gsonProvider;
    this.appDataDaoProvider = appDataDaoProvider;
  }

  @Override
  public TournamentDao get() {
    // Java evaluates these arguments left to right, so the AppDataDAO is obtained only after the
    // other three.
    TournamentDao provided =
        module.provideTournamentDao(
            midTierTwoWsProvider.get(),
            appPrefProvider.get(),
            gsonProvider.get(),
            appDataDaoProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
