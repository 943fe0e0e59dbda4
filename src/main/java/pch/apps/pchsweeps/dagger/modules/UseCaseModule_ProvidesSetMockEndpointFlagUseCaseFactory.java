/*
 * Yields SetMockEndpointFlagUseCase instances built from the ConfigLauncherService, which is the
 * same single dependency the SetSaveResponses factory uses. get() resolves it, calls the module
 * and null-checks the result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCase;

public final class UseCaseModule_ProvidesSetMockEndpointFlagUseCaseFactory implements Factory<SetMockEndpointFlagUseCase> {
  public final UseCaseModule module;

  public final Provider<ConfigLauncherService> configLauncherServiceProvider;

  /**
   * Stores the provider; the config launcher service is not created here.
   */
  public UseCaseModule_ProvidesSetMockEndpointFlagUseCaseFactory(UseCaseModule module,
      Provider<ConfigLauncherService> configLauncherServiceProvider) {
    this.module = module;
    this.configLauncherServiceProvider = configLauncherServiceProvider;
  }

  @Override
  public SetMockEndpointFlagUseCase get() {
    // The config launcher service is fetched from its provider on every get() call.
    SetMockEndpointFlagUseCase useCase = module.provideSetMockEndpointFlagUseCase(configLauncherServiceProvider.get());
    // The result goes to a null check carrying the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
