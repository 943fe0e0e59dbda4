/*
 * Builds a CompleteGameUseCase from a SessionService and a GameService. get() resolves both
 * providers, calls the module's provideCompleteGameUseCase with them in that order, passes the
 * result to TickerUtils.requireNonNullWithMessage and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCase;

public final class UseCaseModule_ProvideCompleteGameUseCaseFactory implements Factory<CompleteGameUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<GameService> gameServiceProvider;

  public UseCaseModule_ProvideCompleteGameUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider, Provider<GameService> gameServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.gameServiceProvider = gameServiceProvider;
  }

  @Override
  public CompleteGameUseCase get() {
    // No instance is kept between calls: two get() calls make two module calls, so any reuse of
    // the use case has to come from outside this factory.
    CompleteGameUseCase provided = module.provideCompleteGameUseCase(sessionServiceProvider.get(), gameServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
