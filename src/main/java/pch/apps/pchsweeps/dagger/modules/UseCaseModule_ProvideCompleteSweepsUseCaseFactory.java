/*
 * Makes a CompleteSweepsUseCase out of an AppDataService, a SessionService and a GameService. The
 * constructor keeps the module and the three providers. Each get() pulls one instance from every
 * provider, hands them to the module's provideCompleteSweepsUseCase, and returns its result after
 * the null check carrying the @Provides message.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCase;

public final class UseCaseModule_ProvideCompleteSweepsUseCaseFactory implements Factory<CompleteSweepsUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<GameService> gameServiceProvider;

  public UseCaseModule_ProvideCompleteSweepsUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider, Provider<GameService> gameServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.gameServiceProvider = gameServiceProvider;
  }

  @Override
  public CompleteSweepsUseCase get() {
    // Compared with the complete-game factory, this one adds an AppDataService as the first
    // argument; the session and game services follow in the same order.
    CompleteSweepsUseCase provided = module.provideCompleteSweepsUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), gameServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
