/*
 * Builds a HubLogService each time get is called by passing the app-load manager, the analytics
 * engine and MyTrueTime to DomainModule.createHubLogService. The three providers are stored at
 * construction, and nothing is resolved until get runs.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideHubLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public DomainModule_ProvideHubLogServiceFactory(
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
    // Arguments are resolved in the order app-load, analytics, time, which matches
    // createHubLogService. Swapping two providers of different types would fail to compile, but
    // the order must still follow that signature.
    HubLogService result = module.createHubLogService(appLoadManagerProvider.get(), analyticsManagerEngineProvider.get(), myTrueTimeProvider.get());
    // Guards against a null from the module method, which is declared without @Nullable.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
