/*
 * Supplies the animation ActionController: get combines an ActivityHandler and an AppPref from its
 * providers through the module's animationController and returns the result, typed as the base
 * ActionController, once it passes a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesAnimationControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public ControllersModule_ProvidesAnimationControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider, Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // Both providers are read on every get, handler first, so the controller receives the handler
    // and preferences current at that call.
    ActionController controller = module.animationController(activityHandlerProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
