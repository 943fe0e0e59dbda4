/*
 * Builds the PreBankDailyPrizeEntriesDAO from AppPref alone via
 * PersistenceModule.providePreBankDailyPrizeEntriesDAO.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAO;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvidePreBankDailyPrizeEntriesDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvidePreBankDailyPrizeEntriesDAOFactory(PersistenceModule module,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // Unlike the DailyPrizeDAO factory, it needs no web service, Gson or cache. AppPref is fetched
    // per call, and the DAO is null-checked before return.
    PreBankDailyPrizeEntriesDAO provided = module.providePreBankDailyPrizeEntriesDAO(appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
