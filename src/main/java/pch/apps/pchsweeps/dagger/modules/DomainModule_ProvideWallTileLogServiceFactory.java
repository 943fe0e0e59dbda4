/*
 * Creates a WallTileLogService from an AppLoadManager, an AnalyticsManagerEngine and a MyTrueTime.
 * Each is fetched from its provider inside get() and passed, in that order, to
 * DomainModule.createWallTileLogService. The constructor only records the module and the
 * providers, so nothing is resolved until the first get().
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideWallTileLogServiceFactory
    implements Factory {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<MyTrueTime> trueTimeProvider;

  public DomainModule_ProvideWallTileLogServiceFactory(
      DomainModule module,
      Provider<AppLoadManager> appLoadManagerProvider,
      Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider,
      Provider<MyTrueTime> trueTimeProvider) {
    this.module = module;
    this.appLoadManagerProvider = appLoadManagerProvider;
    this.analyticsManagerEngineProvider = analyticsManagerEngineProvider;
    this.trueTimeProvider = trueTimeProvider;
  }

  /**
   * All three provider calls finish before the module method is entered, so if one of them throws,
   * createWallTileLogService never runs and the exception reaches the caller.
   */
  @Override
  public Object get() {
    WallTileLogService service =
        module.createWallTileLogService(
            appLoadManagerProvider.get(), analyticsManagerEngineProvider.get(), trueTimeProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
