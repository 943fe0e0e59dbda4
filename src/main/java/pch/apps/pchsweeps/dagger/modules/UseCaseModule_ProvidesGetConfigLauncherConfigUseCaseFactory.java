/*
 * Provides a GetConfigLauncherMainMenuConfigUseCase. It draws an app-data, a config-launcher and a
 * user-details service from three providers and passes them, in that order, to
 * UseCaseModule.provideGetConfigLauncherMainMenuConfigUseCase. The constructor stores the module
 * and providers without calling them.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCase;

public final class UseCaseModule_ProvidesGetConfigLauncherConfigUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<ConfigLauncherService> configLauncherServiceProvider;

  public final Provider<UserDetailsService> userDetailsServiceProvider;

  public UseCaseModule_ProvidesGetConfigLauncherConfigUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<ConfigLauncherService> configLauncherServiceProvider,
      Provider<UserDetailsService> userDetailsServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.configLauncherServiceProvider = configLauncherServiceProvider;
    this.userDetailsServiceProvider = userDetailsServiceProvider;
  }

  @Override
  public Object get() {
    // The three provider calls run left to right as Java evaluates arguments, so app data is
    // requested first and user details last. An exception from an earlier provider skips the later
    // ones and the module call.
    GetConfigLauncherMainMenuConfigUseCase gclmmcuc = module.provideGetConfigLauncherMainMenuConfigUseCase(appDataServiceProvider.get(), configLauncherServiceProvider.get(), userDetailsServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(gclmmcuc, "Cannot return null from a non-@Nullable @Provides method");
    return gclmmcuc;
  }
}
