/*
 * Builds an ErrorLogService on demand by pulling an AppLoadManager, an AnalyticsManagerEngine and
 * a MyTrueTime from their providers and passing them to DomainModule.createErrorLogService. The
 * constructor only stores references, so no dependency is resolved until get is called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideDebugLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public DomainModule_ProvideDebugLogServiceFactory(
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
    // The three provider calls run left to right before the module method starts, and their order
    // must match the parameter order of createErrorLogService.
    ErrorLogService result = module.createErrorLogService(appLoadManagerProvider.get(), analyticsManagerEngineProvider.get(), myTrueTimeProvider.get());
    // Rejects a null result, because the module method is not declared @Nullable.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
