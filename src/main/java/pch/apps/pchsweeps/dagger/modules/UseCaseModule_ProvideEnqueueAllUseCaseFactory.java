/*
 * Builds an EnqueueAllUseCase through the module's provideEnqueueAllUseCase from seven services:
 * daily prize, VIP, queue manager, app data, session, rewards and carousel. The set and order of
 * these dependencies are identical to the abrupt end game factory, so both use cases are assembled
 * from the same kinds of service. The constructor only records references. get() resolves each
 * provider once, calls the module method, null-checks the result and returns it, building anew on
 * every call.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase;

/**
 * Supplies the EnqueueAllUseCase from UseCaseModule.provideEnqueueAllUseCase.
 */
public final class UseCaseModule_ProvideEnqueueAllUseCaseFactory implements Factory<EnqueueAllUseCase> {
  public final UseCaseModule module;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<VipService> vipServiceProvider;

  /**
   * Held like the six other providers until get(), so the queue manager service is obtained
   * lazily.
   */
  public final Provider<QueueManagerService> queueManagerServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public final Provider<CarouselService> carouselServiceProvider;

  /**
   * All eight fields are final and assigned exactly once here, which keeps a factory instance
   * unchanged after wiring.
   */
  public UseCaseModule_ProvideEnqueueAllUseCaseFactory(UseCaseModule module,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<VipService> vipServiceProvider,
      Provider<QueueManagerService> queueManagerServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider,
      Provider<CarouselService> carouselServiceProvider) {
    this.module = module;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.vipServiceProvider = vipServiceProvider;
    this.queueManagerServiceProvider = queueManagerServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
  }

  @Override
  public EnqueueAllUseCase get() {
    // Java evaluates arguments left to right, so the daily prize service is obtained first and the
    // carousel service last.
    EnqueueAllUseCase provided = module.provideEnqueueAllUseCase(dailyPrizeServiceProvider.get(), vipServiceProvider.get(), queueManagerServiceProvider.get(), appDataServiceProvider.get(), sessionServiceProvider.get(), rewardsServiceProvider.get(), carouselServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
