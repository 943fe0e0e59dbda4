package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.AddEntryUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesPendingPathControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<AddEntryUseCase> addEntryUseCaseProvider;

  /**
   * No argument is checked here. A null provider shows up only as a NullPointerException when
   * get() calls it.
   */
  public ControllersModule_ProvidesPendingPathControllerFactory(
      ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<AddEntryUseCase> addEntryUseCaseProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.addEntryUseCaseProvider = addEntryUseCaseProvider;
  }

  @Override
  public Object get() {
    ActionController controller =
        module.pendingPathController(
            activityHandlerProvider.get(),
            appPrefProvider.get(),
            addEntryUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
