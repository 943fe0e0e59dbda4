/*
 * Produces a FetchDailyDoublerInfoUseCase from a SessionService and a DailyPrizeService. On each
 * get() both providers are resolved, session first, and the instances are passed to the module's
 * provideFetchDailyDoublerInfoUseCase. The result is returned after being handed to
 * TickerUtils.requireNonNullWithMessage with the @Provides message.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler.FetchDailyDoublerInfoUseCase;

public final class UseCaseModule_ProvideFetchDailyDoublerInfoUseCaseFactory implements Factory<FetchDailyDoublerInfoUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public UseCaseModule_ProvideFetchDailyDoublerInfoUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
  }

  @Override
  public FetchDailyDoublerInfoUseCase get() {
    // The factory holds no instance of its own, so two use cases get the same DailyPrizeService
    // only if dailyPrizeServiceProvider returns the same object.
    FetchDailyDoublerInfoUseCase provided = module.provideFetchDailyDoublerInfoUseCase(sessionServiceProvider.get(), dailyPrizeServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
