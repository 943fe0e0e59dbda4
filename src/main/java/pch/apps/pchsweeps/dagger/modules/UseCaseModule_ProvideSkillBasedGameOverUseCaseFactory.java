/*
 * Supplies a SkillBasedGameOverUseCase by fetching a SessionService, a GameService and a
 * TokenBankService from stored providers and passing them to
 * UseCaseModule.provideSkillBasedGameOverUseCase. The constructor only keeps references, so
 * dependencies are resolved lazily. Each get() call repeats the lookups and the module call.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCase;

public final class UseCaseModule_ProvideSkillBasedGameOverUseCaseFactory
    implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<GameService> gameServiceProvider;

  /**
   * Queried only when get() runs, after the session and game providers.
   */
  public final Provider<TokenBankService> tokenBankServiceProvider;

  public UseCaseModule_ProvideSkillBasedGameOverUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<GameService> gameServiceProvider,
      Provider<TokenBankService> tokenBankServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.gameServiceProvider = gameServiceProvider;
    this.tokenBankServiceProvider = tokenBankServiceProvider;
  }

  /**
   * Raw Factory means an Object return; callers cast to SkillBasedGameOverUseCase.
   */
  @Override
  public Object get() {
    // Left-to-right evaluation queries session, then game, then token bank, matching the module
    // method's parameter order.
    SkillBasedGameOverUseCase useCase =
        module.provideSkillBasedGameOverUseCase(
            sessionServiceProvider.get(),
            gameServiceProvider.get(),
            tokenBankServiceProvider.get());
    // Null check on the module's result, citing the non-@Nullable @Provides rule.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
