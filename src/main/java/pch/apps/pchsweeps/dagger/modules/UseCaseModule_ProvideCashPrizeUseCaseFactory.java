/*
 * Supplies a ClaimCashPrizeUseCase by asking the module's provideClaimCashPrizeUseCase to build
 * one from a GameLogService, a LogService and a SessionService. Nothing is cached in the factory
 * itself: every get() resolves all three providers again and makes a new call on the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase;

public final class UseCaseModule_ProvideCashPrizeUseCaseFactory implements Factory<ClaimCashPrizeUseCase> {
  public final UseCaseModule module;

  public final Provider<GameLogService> gameLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvideCashPrizeUseCaseFactory(UseCaseModule module,
      Provider<GameLogService> gameLogServiceProvider, Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.gameLogServiceProvider = gameLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ClaimCashPrizeUseCase get() {
    // The module method's name (ClaimCashPrize) differs from this factory's class name
    // (CashPrize), so a rename in UseCaseModule has to be matched here. The result goes through
    // TickerUtils.requireNonNullWithMessage before it is returned.
    ClaimCashPrizeUseCase provided = module.provideClaimCashPrizeUseCase(gameLogServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
