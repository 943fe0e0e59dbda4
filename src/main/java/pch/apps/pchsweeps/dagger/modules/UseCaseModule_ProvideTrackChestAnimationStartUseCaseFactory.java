/*
 * Supplies a TrackChestAnimationStartUseCase by fetching a SessionService and a SplashLogService
 * from stored providers and passing them to UseCaseModule.provideChestAnimationStartUseCase.
 * Nothing is resolved at construction, and each get() call builds afresh.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackChestAnimationStartUseCase;

public final class UseCaseModule_ProvideTrackChestAnimationStartUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Resolved only inside get(), after the session provider.
   */
  public final Provider<SplashLogService> splashLogServiceProvider;

  public UseCaseModule_ProvideTrackChestAnimationStartUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<SplashLogService> splashLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.splashLogServiceProvider = splashLogServiceProvider;
  }

  /**
   * Raw Factory means an Object return; callers cast to TrackChestAnimationStartUseCase.
   */
  @Override
  public Object get() {
    // The module method here is provideChestAnimationStartUseCase, without the Track prefix in
    // this class name; renaming it requires changing this call.
    TrackChestAnimationStartUseCase useCase = module.provideChestAnimationStartUseCase(sessionServiceProvider.get(), splashLogServiceProvider.get());
    // Null check on the module's result.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
