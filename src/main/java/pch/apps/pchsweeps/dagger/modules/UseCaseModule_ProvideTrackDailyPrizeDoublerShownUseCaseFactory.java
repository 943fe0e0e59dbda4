/*
 * Supplies a TrackDailyPrizeDoublerShownUseCase by fetching a DailyPrizeLogService, a LogService
 * and a SessionService from stored providers and passing them to
 * UseCaseModule.provideTrackDailyPrizeDoublerShownUseCase. The constructor only stores references.
 * Each get() call resolves all three providers and calls the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.TrackDailyPrizeDoublerShownUseCase;

public final class UseCaseModule_ProvideTrackDailyPrizeDoublerShownUseCaseFactory
    implements Factory {
  public final UseCaseModule module;

  /**
   * First argument to the module method, ahead of the general log and session providers.
   */
  public final Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Session comes last in this constructor and in the module call.
   */
  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvideTrackDailyPrizeDoublerShownUseCaseFactory(
      UseCaseModule module,
      Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.dailyPrizeLogServiceProvider = dailyPrizeLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Returns Object because Factory is raw; callers cast to TrackDailyPrizeDoublerShownUseCase.
   */
  @Override
  public Object get() {
    // Left-to-right evaluation queries daily prize log, then log, then session; reordering
    // parameters in the module method must be matched here.
    TrackDailyPrizeDoublerShownUseCase useCase =
        module.provideTrackDailyPrizeDoublerShownUseCase(
            dailyPrizeLogServiceProvider.get(),
            logServiceProvider.get(),
            sessionServiceProvider.get());
    // Non-null check with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
