/*
 * Provides a DailyPrizeSwivelOpenedUseCase by fetching a DailyPrizeLogService, a LogService and a
 * SessionService from their providers and passing them to the module's
 * provideDailyPrizeSwivelOpenedUseCase. Every call to get() repeats the lookups and the module
 * call. The result is null-checked with the @Provides message before it is returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelOpenedUseCase;

public final class UseCaseModule_ProvideDailyPrizeSwivelOpenedUseCaseFactory implements Factory<DailyPrizeSwivelOpenedUseCase> {
  public final UseCaseModule module;

  public final Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Session service supplier, always the last argument given to the module.
   */
  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvideDailyPrizeSwivelOpenedUseCaseFactory(UseCaseModule module,
      Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.dailyPrizeLogServiceProvider = dailyPrizeLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public DailyPrizeSwivelOpenedUseCase get() {
    // Argument order is daily-prize log, general log, session; changing the module method's
    // parameter order requires reordering these calls.
    DailyPrizeSwivelOpenedUseCase provided = module.provideDailyPrizeSwivelOpenedUseCase(dailyPrizeLogServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
