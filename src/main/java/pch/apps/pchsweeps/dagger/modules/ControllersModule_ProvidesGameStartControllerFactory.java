/*
 * Supplies the game-start ActionController: get draws an ActivityHandler, an AppPref, an
 * AppDataService and a LogService from four providers, passes them in that order to the module's
 * gameStartController, and then checks that the result is non-null.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesGameStartControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  /**
   * Like the other three providers, this one is read only inside get, so no LogService is
   * requested until a controller is built.
   */
  public final Provider<LogService> logServiceProvider;

  public ControllersModule_ProvidesGameStartControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider, Provider<AppPref> appPrefProvider,
      Provider<AppDataService> appDataServiceProvider, Provider<LogService> logServiceProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public Object get() {
    // The four arguments are fetched left to right on every call. Their order must match
    // gameStartController's parameter list, whose slots each take a different type, so a swapped
    // order would not compile.
    ActionController controller = module.gameStartController(activityHandlerProvider.get(), appPrefProvider.get(), appDataServiceProvider.get(), logServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
