/*
 * Builds a GameLogService on request from an analytics engine, an app-load manager and MyTrueTime,
 * using DomainModule.createGameLogService. Unlike the sibling log factories, this one takes the
 * analytics provider before the app-load provider.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideGameLogServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  /**
   * The parameter order here, with analytics first, is carried through to the module call and must
   * stay aligned with createGameLogService.
   */
  public DomainModule_ProvideGameLogServiceFactory(
      DomainModule module,
      Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider,
      Provider<AppLoadManager> appLoadManagerProvider,
      Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.analyticsManagerEngineProvider = analyticsManagerEngineProvider;
    this.appLoadManagerProvider = appLoadManagerProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public Object get() {
    // The arguments are resolved analytics, app-load, then time, matching the module method's
    // signature.
    GameLogService result = module.createGameLogService(analyticsManagerEngineProvider.get(), appLoadManagerProvider.get(), myTrueTimeProvider.get());
    // Null results are checked here, since the provider method is not marked @Nullable.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
