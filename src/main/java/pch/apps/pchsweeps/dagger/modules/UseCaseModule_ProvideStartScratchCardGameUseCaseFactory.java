/*
 * Supplies a StartScratchCardGameUseCase by fetching an AppDataService, a SessionService and a
 * GameService from stored providers and passing them to
 * UseCaseModule.provideStartScratchCardGameUseCase. Construction only stores references. Each
 * get() call resolves the three providers and builds again through the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCase;

public final class UseCaseModule_ProvideStartScratchCardGameUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Resolved only inside get(), as the third argument.
   */
  public final Provider<GameService> gameServiceProvider;

  public UseCaseModule_ProvideStartScratchCardGameUseCaseFactory(
      UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<GameService> gameServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.gameServiceProvider = gameServiceProvider;
  }

  /**
   * Raw Factory means an Object return; callers cast to StartScratchCardGameUseCase.
   */
  @Override
  public Object get() {
    // Provider calls run left to right: app data, session, game.
    StartScratchCardGameUseCase useCase = module.provideStartScratchCardGameUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), gameServiceProvider.get());
    // Null check on the module's result before returning it.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
