package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideAppWallLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public DomainModule_ProvideAppWallLogServiceFactory(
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
    // A new module call runs on every get(). Any sharing of the service comes from scoping outside
    // this class, not from this factory.
    AppWallLogService service =
        module.createAppWallLogService(
            appLoadManagerProvider.get(),
            analyticsManagerEngineProvider.get(),
            myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
