/*
 * Supplies a DailyPrizeSwivelHelpClickUseCase assembled by the module's
 * provideDailyPrizeSwivelHelpClickUseCase from a DailyPrizeLogService, a general LogService and a
 * SessionService. Each get() asks all three providers for an instance, in that order. It returns
 * the module's result once it has passed the null check with the @Provides message.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelHelpClickUseCase;

public final class UseCaseModule_ProvideDailyPrizeSwivelHelpClickUseCaseFactory implements Factory<DailyPrizeSwivelHelpClickUseCase> {
  public final UseCaseModule module;

  /**
   * Daily-prize log service, kept next to the general logServiceProvider; both are passed on, with
   * this specific one first.
   */
  public final Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvideDailyPrizeSwivelHelpClickUseCaseFactory(UseCaseModule module,
      Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.dailyPrizeLogServiceProvider = dailyPrizeLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public DailyPrizeSwivelHelpClickUseCase get() {
    // A provider that throws aborts get() before the module is called, so no use case is produced.
    DailyPrizeSwivelHelpClickUseCase provided = module.provideDailyPrizeSwivelHelpClickUseCase(dailyPrizeLogServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
