/*
 * Supplies a ConfigLauncherMainMenuPresenter by taking an action path helper and four use case
 * objects from their providers and passing them, in that order, to the fragment presenters module.
 * The factory holds providers rather than instances, so the use cases are obtained only when a
 * presenter is requested. Each get call repeats the whole sequence and returns whatever the module
 * method hands back, after a null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCase;
import pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu.ConfigLauncherMainMenuPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

/**
 * Supplies the ConfigLauncherMainMenuPresenter from FragmentPresentersModule.provideConfigLauncherMainMenuPresenter.
 */
public final class FragmentPresentersModule_ProvideConfigLauncherMainMenuPresenterFactory implements Factory<ConfigLauncherMainMenuPresenter> {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<GetConfigLauncherMainMenuConfigUseCase> getConfigLauncherMainMenuConfigUseCaseProvider;

  public final Provider<SetServerUseCase> setServerUseCaseProvider;

  public final Provider<SetSaveResponsesUseCase> setSaveResponsesUseCaseProvider;

  public final Provider<GetLoggedExceptionsUseCase> getLoggedExceptionsUseCaseProvider;

  /**
   * The constructor only records its arguments. A null provider is not detected until get calls
   * it.
   */
  public FragmentPresentersModule_ProvideConfigLauncherMainMenuPresenterFactory(FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<GetConfigLauncherMainMenuConfigUseCase> getConfigLauncherMainMenuConfigUseCaseProvider,
      Provider<SetServerUseCase> setServerUseCaseProvider,
      Provider<SetSaveResponsesUseCase> setSaveResponsesUseCaseProvider,
      Provider<GetLoggedExceptionsUseCase> getLoggedExceptionsUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.getConfigLauncherMainMenuConfigUseCaseProvider = getConfigLauncherMainMenuConfigUseCaseProvider;
    this.setServerUseCaseProvider = setServerUseCaseProvider;
    this.setSaveResponsesUseCaseProvider = setSaveResponsesUseCaseProvider;
    this.getLoggedExceptionsUseCaseProvider = getLoggedExceptionsUseCaseProvider;
  }

  @Override
  public ConfigLauncherMainMenuPresenter get() {
    // The helper is resolved first and the logged exceptions use case last, and the module
    // receives the values in exactly this order. An exception from any provider stops the sequence
    // before the presenter is built.
    ConfigLauncherMainMenuPresenter provided = module.provideConfigLauncherMainMenuPresenter(actionPathHelperProvider.get(), getConfigLauncherMainMenuConfigUseCaseProvider.get(), setServerUseCaseProvider.get(), setSaveResponsesUseCaseProvider.get(), getLoggedExceptionsUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
