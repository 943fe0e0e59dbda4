/*
 * Supplies a TrackInitAnimationUseCase by fetching a SessionService and a SplashLogService from
 * stored providers and passing them to UseCaseModule.provideTrackInitAnimationUseCase.
 * Construction only stores references, and every get() call resolves both and builds again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackInitAnimationUseCase;

public final class UseCaseModule_ProvideTrackInitAnimationUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Queried second in get(), after session.
   */
  public final Provider<SplashLogService> splashLogServiceProvider;

  public UseCaseModule_ProvideTrackInitAnimationUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<SplashLogService> splashLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.splashLogServiceProvider = splashLogServiceProvider;
  }

  /**
   * Raw Factory means an Object return; callers cast to TrackInitAnimationUseCase.
   */
  @Override
  public Object get() {
    // Arguments are evaluated left to right: session, then splash log.
    TrackInitAnimationUseCase useCase = module.provideTrackInitAnimationUseCase(sessionServiceProvider.get(), splashLogServiceProvider.get());
    // Null check on the result before returning it.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
