/*
 * Supplies the ScenarioDetailPresenter. get() resolves an ActionPathHelper, a
 * GetScenarioDetailsConfigUseCase and a SetMockEndpointFlagUseCase, in that order, and passes them
 * to FragmentPresentersModule.provideScenarioDetailPresenter. Beyond this wiring and the non-null
 * check the factory has no logic, so presenter behaviour lives in the module method and the two
 * use cases.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCase;
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideScenarioDetailsPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<GetScenarioDetailsConfigUseCase>
      getScenarioDetailsConfigUseCaseProvider;

  public final Provider<SetMockEndpointFlagUseCase> setMockEndpointFlagUseCaseProvider;

  /**
   * Records the module and the providers only. A null provider is not caught here and fails later
   * at its .get() call.
   */
  public FragmentPresentersModule_ProvideScenarioDetailsPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<GetScenarioDetailsConfigUseCase> getScenarioDetailsConfigUseCaseProvider,
      Provider<SetMockEndpointFlagUseCase> setMockEndpointFlagUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.getScenarioDetailsConfigUseCaseProvider = getScenarioDetailsConfigUseCaseProvider;
    this.setMockEndpointFlagUseCaseProvider = setMockEndpointFlagUseCaseProvider;
  }

  /**
   * Both use-case providers are consulted on every call, so if they are unscoped each presenter
   * receives fresh use-case instances.
   */
  @Override
  public Object get() {
    ScenarioDetailPresenter presenter =
        module.provideScenarioDetailPresenter(
            actionPathHelperProvider.get(),
            getScenarioDetailsConfigUseCaseProvider.get(),
            setMockEndpointFlagUseCaseProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
