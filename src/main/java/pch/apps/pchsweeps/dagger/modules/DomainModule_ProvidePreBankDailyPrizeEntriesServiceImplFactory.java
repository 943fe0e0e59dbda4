/*
 * Builds a PreBankDailyPrizeEntriesService from a single PreBankDailyPrizeEntriesDAO. The DAO is
 * taken from its provider on each get and passed to
 * DomainModule.createPreBankDailyPrizeEntriesService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService;
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAO;

public final class DomainModule_ProvidePreBankDailyPrizeEntriesServiceImplFactory implements Factory {
  public final DomainModule module;

  public final Provider<PreBankDailyPrizeEntriesDAO> preBankDailyPrizeEntriesDaoProvider;

  public DomainModule_ProvidePreBankDailyPrizeEntriesServiceImplFactory(
      DomainModule module,
      Provider<PreBankDailyPrizeEntriesDAO> preBankDailyPrizeEntriesDaoProvider) {
    this.module = module;
    this.preBankDailyPrizeEntriesDaoProvider = preBankDailyPrizeEntriesDaoProvider;
  }

  @Override
  public Object get() {
    // The DAO is looked up fresh on every call rather than being held after construction.
    PreBankDailyPrizeEntriesService result = module.createPreBankDailyPrizeEntriesService(preBankDailyPrizeEntriesDaoProvider.get());
    // A null service from the module is checked before it is returned.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
