/*
 * Supplies the default ActionController, built by the module's defaultController from an
 * ActivityHandler and an AppPref taken from the stored providers and checked for null before
 * return.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesDefaultControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public ControllersModule_ProvidesDefaultControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider, Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // The factory holds no state beyond its constructor arguments; what each get returns rests
    // entirely on defaultController and the two providers.
    ActionController controller = module.defaultController(activityHandlerProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
