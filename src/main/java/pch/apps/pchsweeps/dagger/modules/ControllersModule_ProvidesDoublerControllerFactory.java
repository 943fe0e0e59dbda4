/*
 * Supplies the doubler ActionController: each get reads an ActivityHandler and an AppPref, passes
 * them to the module's doublerController, and returns the controller, exposed only as the base
 * ActionController, after a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesDoublerControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public ControllersModule_ProvidesDoublerControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider, Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // Handler and preferences are fetched at call time, not at construction, so the providers can
    // be wired before their values exist.
    ActionController controller = module.doublerController(activityHandlerProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
