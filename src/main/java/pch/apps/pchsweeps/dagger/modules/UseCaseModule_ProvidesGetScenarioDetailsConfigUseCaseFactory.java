/*
 * Supplies a GetScenarioDetailsConfigUseCase by passing the ConfigLauncherService from its
 * provider to UseCaseModule.provideGetScenarioDetailsConfigUseCase. It takes the same single input
 * as the logged-exceptions factory.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCase;

public final class UseCaseModule_ProvidesGetScenarioDetailsConfigUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<ConfigLauncherService> configLauncherServiceProvider;

  public UseCaseModule_ProvidesGetScenarioDetailsConfigUseCaseFactory(UseCaseModule module,
      Provider<ConfigLauncherService> configLauncherServiceProvider) {
    this.module = module;
    this.configLauncherServiceProvider = configLauncherServiceProvider;
  }

  @Override
  public Object get() {
    // The provider is asked on each call, so two get() calls make two module calls. Whether they
    // return one object or two depends on the module.
    GetScenarioDetailsConfigUseCase gsdcuc = module.provideGetScenarioDetailsConfigUseCase(configLauncherServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(gsdcuc, "Cannot return null from a non-@Nullable @Provides method");
    return gsdcuc;
  }
}
