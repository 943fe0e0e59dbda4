package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideAdLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public DomainModule_ProvideAdLogServiceFactory(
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
    // If any provider throws, the providers after it and the module method are never called,
    // because Java evaluates arguments left to right.
    AdLogService service =
        module.createAdLogService(
            appLoadManagerProvider.get(),
            analyticsManagerEngineProvider.get(),
            myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
