/*
 * Supplies a TrackHeaderViewClickUseCase by fetching a SessionService and a NavigationLogService
 * from stored providers and passing them to UseCaseModule.provideTrackHeaderViewClickUseCase. Both
 * are resolved only in get(), and each call builds again through the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase;

public final class UseCaseModule_ProvideTrackHeaderViewClickUseCaseFactory
    implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Resolved in get() after the session provider.
   */
  public final Provider<NavigationLogService> navigationLogServiceProvider;

  public UseCaseModule_ProvideTrackHeaderViewClickUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  /**
   * Returns Object because Factory is raw; callers cast to TrackHeaderViewClickUseCase.
   */
  @Override
  public Object get() {
    // Session is queried before navigation log, following left-to-right argument evaluation.
    TrackHeaderViewClickUseCase useCase =
        module.provideTrackHeaderViewClickUseCase(
            sessionServiceProvider.get(), navigationLogServiceProvider.get());
    // Non-null check on the module's result, citing the @Provides rule.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
