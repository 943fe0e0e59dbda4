/*
 * Builds an ExclusiveSweepLogService whenever get is called. It resolves the app-load manager, the
 * analytics engine and MyTrueTime through the stored providers and hands them to
 * DomainModule.createExclusiveSweepLogService. Construction does no work beyond keeping the module
 * and the three providers.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideExclusiveSweepLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public DomainModule_ProvideExclusiveSweepLogServiceFactory(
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
    // Each call asks every provider again, so whether instances are shared depends on how those
    // providers and the module method behave.
    ExclusiveSweepLogService result = module.createExclusiveSweepLogService(appLoadManagerProvider.get(), analyticsManagerEngineProvider.get(), myTrueTimeProvider.get());
    // A null from the module is not passed on; the message names the non-@Nullable @Provides rule.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
