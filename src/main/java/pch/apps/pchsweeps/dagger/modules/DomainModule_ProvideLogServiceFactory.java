/*
 * Builds a LogService from an analytics engine, AppPref, a Gson instance and an AppLoadManager
 * through DomainModule.createLogService. Unlike the section-specific log factories in this
 * package, it receives no MyTrueTime. It takes preferences and a Gson instead.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.AppPref;

public final class DomainModule_ProvideLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<AppPref> appPrefProvider;

  /**
   * Supplies the Gson instance passed to the log service.
   */
  public final Provider<Gson> gsonProvider;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public DomainModule_ProvideLogServiceFactory(
      DomainModule module,
      Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider,
      Provider<AppPref> appPrefProvider,
      Provider<Gson> gsonProvider,
      Provider<AppLoadManager> appLoadManagerProvider) {
    this.module = module;
    this.analyticsManagerEngineProvider = analyticsManagerEngineProvider;
    this.appPrefProvider = appPrefProvider;
    this.gsonProvider = gsonProvider;
    this.appLoadManagerProvider = appLoadManagerProvider;
  }

  @Override
  public Object get() {
    // The four dependencies are fetched in parameter order: analytics, preferences, Gson, then
    // app-load. Each call to get fetches them again.
    LogService result = module.createLogService(analyticsManagerEngineProvider.get(), appPrefProvider.get(), gsonProvider.get(), appLoadManagerProvider.get());
    // Checks that the module did not return null, because the method carries no @Nullable.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
