/*
 * Supplies a TrackTileClickUseCase by fetching an AppDataService, a SessionService, a LogService
 * and a NavigationLogService from stored providers and passing them to
 * UseCaseModule.provideTrackTileClickUseCase. The constructor only stores references, so nothing
 * is resolved until get() runs. Each get() call repeats all four lookups and the module call,
 * because the built use case is not cached here.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCase;

public final class UseCaseModule_ProvideTrackTileClickUseCaseFactory implements Factory {
  public final UseCaseModule module;

  /**
   * First argument to the module method; it comes before session here, unlike the session-first
   * order of several other use cases in this module.
   */
  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Queried last in get().
   */
  public final Provider<NavigationLogService> navigationLogServiceProvider;

  public UseCaseModule_ProvideTrackTileClickUseCaseFactory(
      UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  /**
   * Returns Object because Factory is raw; callers cast to TrackTileClickUseCase.
   */
  @Override
  public Object get() {
    // Java evaluates the four provider calls left to right: app data, session, log, navigation
    // log.
    TrackTileClickUseCase useCase = module.provideTrackTileClickUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), logServiceProvider.get(), navigationLogServiceProvider.get());
    // Non-null check on the built use case, with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
