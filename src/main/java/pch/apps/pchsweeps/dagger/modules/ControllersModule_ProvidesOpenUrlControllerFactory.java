package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class ControllersModule_ProvidesOpenUrlControllerFactory implements Factory {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<FetchUserUrlCredentialsUseCase> fetchUserUrlCredentialsUseCaseProvider;

  public ControllersModule_ProvidesOpenUrlControllerFactory(
      ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<FetchUserUrlCredentialsUseCase> fetchUserUrlCredentialsUseCaseProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.fetchUserUrlCredentialsUseCaseProvider = fetchUserUrlCredentialsUseCaseProvider;
  }

  @Override
  public Object get() {
    ActionController controller =
        module.openUrlController(
            activityHandlerProvider.get(),
            appPrefProvider.get(),
            fetchUserUrlCredentialsUseCaseProvider.get());
    // The result passes through this check before it is returned. Its message says the module
    // method is not declared to return null.
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
