package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO;

public final class DomainModule_ProvideDailyPrizeServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<DailyPrizeDAO> dailyPrizeDaoProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider;

  public DomainModule_ProvideDailyPrizeServiceFactory(
      DomainModule module,
      Provider<DailyPrizeDAO> dailyPrizeDaoProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider) {
    this.module = module;
    this.dailyPrizeDaoProvider = dailyPrizeDaoProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.dailyPrizeLogServiceProvider = dailyPrizeLogServiceProvider;
  }

  @Override
  public Object get() {
    // Both a LogService and a DailyPrizeLogService are passed, each from its own provider. Getting
    // the DailyPrizeLogService may itself run another factory's module call. If an earlier
    // provider throws, nothing after it runs.
    DailyPrizeService service =
        module.createDailyPrizeService(
            dailyPrizeDaoProvider.get(),
            appDataServiceProvider.get(),
            logServiceProvider.get(),
            dailyPrizeLogServiceProvider.get());
    // The service passes through this check before it is returned. Its message states that
    // createDailyPrizeService is not declared to return null.
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
