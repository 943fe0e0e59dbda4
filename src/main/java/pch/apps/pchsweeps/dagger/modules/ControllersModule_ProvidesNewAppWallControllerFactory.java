/*
 * Supplies the dependency graph with an ActionController that
 * ControllersModule.newAppWallController builds. The constructor stores the module and three
 * providers. Each get() call draws an ActivityHandler, an AppPref and a
 * CheckAppWallAvailabilityUseCase from those providers, hands them to the module, checks the
 * result against null and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.CheckAppWallAvailabilityUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesNewAppWallControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<CheckAppWallAvailabilityUseCase> checkAppWallAvailabilityUseCaseProvider;

  public ControllersModule_ProvidesNewAppWallControllerFactory(
      ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<CheckAppWallAvailabilityUseCase> checkAppWallAvailabilityUseCaseProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.checkAppWallAvailabilityUseCaseProvider = checkAppWallAvailabilityUseCaseProvider;
  }

  @Override
  public Object get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later providers
    // and the module method are never reached. Nothing is cached here, so every get() call builds
    // the controller anew.
    ActionController controller =
        module.newAppWallController(
            activityHandlerProvider.get(),
            appPrefProvider.get(),
            checkAppWallAvailabilityUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
