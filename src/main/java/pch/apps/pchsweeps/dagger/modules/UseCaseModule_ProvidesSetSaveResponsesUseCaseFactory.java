/*
 * Builds SetSaveResponsesUseCase instances from the ConfigLauncherService alone. get() resolves
 * the stored provider, calls provideSetSaveResponsesUseCase and returns the null-checked result.
 * It rebuilds on each call.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCase;

public final class UseCaseModule_ProvidesSetSaveResponsesUseCaseFactory implements Factory<SetSaveResponsesUseCase> {
  public final UseCaseModule module;

  public final Provider<ConfigLauncherService> configLauncherServiceProvider;

  /**
   * Keeps the provider unresolved until get() runs.
   */
  public UseCaseModule_ProvidesSetSaveResponsesUseCaseFactory(UseCaseModule module,
      Provider<ConfigLauncherService> configLauncherServiceProvider) {
    this.module = module;
    this.configLauncherServiceProvider = configLauncherServiceProvider;
  }

  @Override
  public SetSaveResponsesUseCase get() {
    // A single argument, the config launcher service, matches the module method's only parameter.
    SetSaveResponsesUseCase useCase = module.provideSetSaveResponsesUseCase(configLauncherServiceProvider.get());
    // The result is passed to a null check labelled with the non-@Nullable @Provides rule.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
