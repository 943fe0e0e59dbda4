/*
 * Supplies the AppWallPresenter. get() resolves an ActionPathHelper, a GetAppWallOffersUseCase, a
 * GetAppWallStoreUrlUseCase and a LogService from the stored providers and hands them, in that
 * order, to FragmentPresentersModule.provideAppWallPresenter. The module method decides how the
 * presenter is built; this class only gathers the inputs and refuses a null result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCase;
import pch.apps.pchsweeps.mvp.presenter.AppWallPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideAppWallPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<GetAppWallOffersUseCase> getAppWallOffersUseCaseProvider;

  public final Provider<GetAppWallStoreUrlUseCase> getAppWallStoreUrlUseCaseProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Keeps the module and the four providers as public final fields set once here. No argument is
   * checked, so a null one fails only inside get().
   */
  public FragmentPresentersModule_ProvideAppWallPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<GetAppWallOffersUseCase> getAppWallOffersUseCaseProvider,
      Provider<GetAppWallStoreUrlUseCase> getAppWallStoreUrlUseCaseProvider,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.getAppWallOffersUseCaseProvider = getAppWallOffersUseCaseProvider;
    this.getAppWallStoreUrlUseCaseProvider = getAppWallStoreUrlUseCaseProvider;
    this.logServiceProvider = logServiceProvider;
  }

  /**
   * Each call goes through the module again, so whether two calls share a presenter is decided by
   * the module method and by whatever scoping wraps this factory.
   */
  @Override
  public Object get() {
    AppWallPresenter presenter =
        module.provideAppWallPresenter(
            actionPathHelperProvider.get(),
            getAppWallOffersUseCaseProvider.get(),
            getAppWallStoreUrlUseCaseProvider.get(),
            logServiceProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
