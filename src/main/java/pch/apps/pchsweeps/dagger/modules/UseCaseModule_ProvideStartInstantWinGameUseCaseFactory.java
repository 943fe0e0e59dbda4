/*
 * Supplies a StartInstantWinGameUseCase by fetching an AppDataService, a SessionService and a
 * GameService from stored providers and passing them to
 * UseCaseModule.provideStartInstantWinGameUseCase. Nothing is resolved at construction. Each get()
 * call performs the lookups and a fresh module call, since no result is stored.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCase;

public final class UseCaseModule_ProvideStartInstantWinGameUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Queried last in get(), after app data and session.
   */
  public final Provider<GameService> gameServiceProvider;

  public UseCaseModule_ProvideStartInstantWinGameUseCaseFactory(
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
   * Returns Object because Factory is raw; callers cast to StartInstantWinGameUseCase.
   */
  @Override
  public Object get() {
    // Java evaluates these three provider calls left to right before the module method runs.
    StartInstantWinGameUseCase useCase = module.provideStartInstantWinGameUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), gameServiceProvider.get());
    // Non-null check on the built use case.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
