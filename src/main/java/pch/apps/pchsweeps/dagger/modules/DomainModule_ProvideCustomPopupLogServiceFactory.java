package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideCustomPopupLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public DomainModule_ProvideCustomPopupLogServiceFactory(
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
    // Each call reaches the module method again, with no caching here. A provider that throws
    // stops the later providers and the module call from running.
    CustomPopupLogService service =
        module.createCustomPopupLogService(
            appLoadManagerProvider.get(),
            analyticsManagerEngineProvider.get(),
            myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
