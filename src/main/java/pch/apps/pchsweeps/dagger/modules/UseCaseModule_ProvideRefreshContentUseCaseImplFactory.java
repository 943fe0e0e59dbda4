/*
 * Creates RefreshContentUseCase instances through the module's provideRefreshContentUseCase, even
 * though the class name carries an Impl suffix. It takes the same five services as the other daily
 * prize bottom bar factories, but the daily prize log service comes before the daily prize
 * service. The constructor stores the providers. get() resolves each once, builds through the
 * module, null-checks the result and returns it without caching.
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
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.RefreshContentUseCase;

/**
 * Supplies the RefreshContentUseCase from UseCaseModule.provideRefreshContentUseCase.
 */
public final class UseCaseModule_ProvideRefreshContentUseCaseImplFactory implements Factory<RefreshContentUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  /**
   * Declared ahead of the daily prize service provider, unlike in the neighbouring daily prize
   * factories.
   */
  public final Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Callers must pass the daily prize log provider as the second provider argument and the daily
   * prize provider third.
   */
  public UseCaseModule_ProvideRefreshContentUseCaseImplFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<DailyPrizeLogService> dailyPrizeLogServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.dailyPrizeLogServiceProvider = dailyPrizeLogServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public RefreshContentUseCase get() {
    // Order: app data, daily prize log, daily prize, log, session; because the types differ,
    // swapping the two daily prize arguments fails to compile.
    RefreshContentUseCase provided = module.provideRefreshContentUseCase(appDataServiceProvider.get(), dailyPrizeLogServiceProvider.get(), dailyPrizeServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
