package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideDailyPrizeLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public DomainModule_ProvideDailyPrizeLogServiceFactory(
      DomainModule module,
      Provider<AppLoadManager> appLoadManagerProvider,
      Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider,
      Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.appLoadManagerProvider = appLoadManagerProvider;
    this.analyticsManagerEngineProvider = analyticsManagerEngineProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public Object get() {
    // The return type is Object because Factory is raw. The DailyPrizeLogService type built here
    // is also one of the inputs that DomainModule_ProvideDailyPrizeServiceFactory takes.
    DailyPrizeLogService service =
        module.createDailyPrizeLogService(
            appLoadManagerProvider.get(),
            analyticsManagerEngineProvider.get(),
            myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
