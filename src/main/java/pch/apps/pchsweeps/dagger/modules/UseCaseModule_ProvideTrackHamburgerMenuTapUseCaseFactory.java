/*
 * Supplies a TrackHamburgerMenuTapUseCase by fetching a SessionService, a LogService and a
 * NavigationLogService from stored providers and passing them to
 * UseCaseModule.provideTrackHamburgerMenuTapUseCase. Construction keeps only references, so all
 * resolution happens in get(). Each call repeats the lookups and a module call.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHamburgerMenuTapUseCase;

public final class UseCaseModule_ProvideTrackHamburgerMenuTapUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Queried third in get(), after session and log.
   */
  public final Provider<NavigationLogService> navigationLogServiceProvider;

  public UseCaseModule_ProvideTrackHamburgerMenuTapUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  /**
   * Raw Factory gives an Object return; callers cast to TrackHamburgerMenuTapUseCase.
   */
  @Override
  public Object get() {
    // Provider calls run left to right: session, log, navigation log.
    TrackHamburgerMenuTapUseCase useCase = module.provideTrackHamburgerMenuTapUseCase(sessionServiceProvider.get(), logServiceProvider.get(), navigationLogServiceProvider.get());
    // Null check on the built use case before it is returned.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
