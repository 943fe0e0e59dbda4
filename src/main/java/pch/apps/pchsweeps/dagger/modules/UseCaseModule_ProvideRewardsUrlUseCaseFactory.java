/*
 * Supplies a FetchRewardsUrlUseCase by fetching a SessionService, AppDataService, RewardsService
 * and NavigationLogService from stored providers and passing them to
 * UseCaseModule.provideFetchRewardsUrlUseCase. The constructor only keeps references, so no
 * dependency is resolved until get() runs. Every get() call repeats the four lookups and the
 * module call, because the result is not kept in a field.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;

public final class UseCaseModule_ProvideRewardsUrlUseCaseFactory implements Factory {
  /**
   * Does the actual construction in get(); a null module fails there with a NullPointerException,
   * not in the constructor.
   */
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public final Provider<NavigationLogService> navigationLogServiceProvider;

  public UseCaseModule_ProvideRewardsUrlUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<RewardsService> rewardsServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  /**
   * Factory is implemented as a raw type, so get() returns Object and the caller must cast the
   * value to FetchRewardsUrlUseCase.
   */
  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are queried in the order session,
    // app data, rewards, navigation log, which is also the module method's parameter order.
    FetchRewardsUrlUseCase useCase =
        module.provideFetchRewardsUrlUseCase(
            sessionServiceProvider.get(),
            appDataServiceProvider.get(),
            rewardsServiceProvider.get(),
            navigationLogServiceProvider.get());
    // The result goes through a non-null check whose message names the @Provides contract before
    // it is returned.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
