/*
 * Supplies the daily-prize notifications ActionController: get takes an ActivityHandler and an
 * AppPref from its providers, hands them to dailyPrizeNotificationsController on the
 * ControllersModule, and returns the controller after a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesDailyPrizeNotificationsControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public ControllersModule_ProvidesDailyPrizeNotificationsControllerFactory(
      ControllersModule module, Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached in this class, so every get re-reads both providers and calls the module
    // method again.
    ActionController controller = module.dailyPrizeNotificationsController(activityHandlerProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
