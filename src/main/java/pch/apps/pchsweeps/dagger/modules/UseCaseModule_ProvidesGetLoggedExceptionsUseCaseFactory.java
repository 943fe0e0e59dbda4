/*
 * Supplies a GetLoggedExceptionsUseCase. UseCaseModule.provideGetLoggedExceptionsUseCase builds it
 * from the ConfigLauncherService that the stored provider returns when get() runs.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCase;

public final class UseCaseModule_ProvidesGetLoggedExceptionsUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<ConfigLauncherService> configLauncherServiceProvider;

  public UseCaseModule_ProvidesGetLoggedExceptionsUseCaseFactory(UseCaseModule module,
      Provider<ConfigLauncherService> configLauncherServiceProvider) {
    this.module = module;
    this.configLauncherServiceProvider = configLauncherServiceProvider;
  }

  /**
   * Returns Object because Factory is implemented without a type argument. The real value is the
   * GetLoggedExceptionsUseCase, so a caller has to cast it before use.
   */
  @Override
  public Object get() {
    GetLoggedExceptionsUseCase gleuc = module.provideGetLoggedExceptionsUseCase(configLauncherServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(gleuc, "Cannot return null from a non-@Nullable @Provides method");
    return gleuc;
  }
}
