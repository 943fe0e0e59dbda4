/*
 * Creates a DailyPrizeSwivelMoreInfoClickUseCase each time get() runs. It shares its dependency
 * set with the help-click and opened factories: a DailyPrizeLogService, a LogService and a
 * SessionService, handed in that order to the module's
 * provideDailyPrizeSwivelMoreInfoClickUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelMoreInfoClickUseCase;

public final class UseCaseModule_ProvideDailyPrizeSwivelMoreInfoClickUseCaseFactory implements Factory<DailyPrizeSwivelMoreInfoClickUseCase> {
  public final UseCaseModule module;

  public final Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Stores references only; nothing is resolved until get(), so building the factory creates no
   * service.
   */
  public UseCaseModule_ProvideDailyPrizeSwivelMoreInfoClickUseCaseFactory(UseCaseModule module,
      Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.dailyPrizeLogServiceProvider = dailyPrizeLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public DailyPrizeSwivelMoreInfoClickUseCase get() {
    // The module's return value is passed to TickerUtils.requireNonNullWithMessage with the
    // @Provides message and then returned as is.
    DailyPrizeSwivelMoreInfoClickUseCase provided = module.provideDailyPrizeSwivelMoreInfoClickUseCase(dailyPrizeLogServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
