/*
 * Supplies the daily-prize mission-reward ActionController. Unlike the two-argument controller
 * factories, get also pulls a RefreshContentUseCase, passing the handler, preferences and use case
 * in that order to the module's dailyPrizeMissionRewardController before a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.RefreshContentUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesDailyPrizeMissionRewardControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  /**
   * This third dependency is requested only when get runs, so the use case is not obtained merely
   * by building this factory.
   */
  public final Provider<RefreshContentUseCase> refreshContentUseCaseProvider;

  public ControllersModule_ProvidesDailyPrizeMissionRewardControllerFactory(
      ControllersModule module, Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<RefreshContentUseCase> refreshContentUseCaseProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.refreshContentUseCaseProvider = refreshContentUseCaseProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right; a provider that throws stops the call before any
    // later provider is asked.
    ActionController controller = module.dailyPrizeMissionRewardController(activityHandlerProvider.get(), appPrefProvider.get(), refreshContentUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
