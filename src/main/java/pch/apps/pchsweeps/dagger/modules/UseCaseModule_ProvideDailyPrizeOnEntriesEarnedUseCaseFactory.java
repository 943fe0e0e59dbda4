/*
 * Produces DailyPrizeOnEntriesEarnedUseCase objects through the module's
 * provideDailyPrizeOnEntriesEarnedUseCase from the app data, daily prize, daily prize log, log and
 * session services. Providers are stored in the constructor and resolved only in get(), once each
 * per call and in parameter order. The module's return value is null-checked and returned. The
 * factory caches nothing, so repeated get() calls repeat the whole sequence.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeOnEntriesEarnedUseCase;

/**
 * Supplies the DailyPrizeOnEntriesEarnedUseCase from UseCaseModule.provideDailyPrizeOnEntriesEarnedUseCase.
 */
public final class UseCaseModule_ProvideDailyPrizeOnEntriesEarnedUseCaseFactory implements Factory<DailyPrizeOnEntriesEarnedUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Constructor parameter order fixes how callers pass providers; it is independent of field
   * declaration order, though here the two match.
   */
  public UseCaseModule_ProvideDailyPrizeOnEntriesEarnedUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.dailyPrizeLogServiceProvider = dailyPrizeLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public DailyPrizeOnEntriesEarnedUseCase get() {
    // If any provider's get() throws, the module method is never reached and the exception
    // propagates out of this get().
    DailyPrizeOnEntriesEarnedUseCase provided = module.provideDailyPrizeOnEntriesEarnedUseCase(appDataServiceProvider.get(), dailyPrizeServiceProvider.get(), dailyPrizeLogServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
