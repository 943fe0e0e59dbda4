/*
 * Supplies LaunchPresenter values to Dagger through PresentersModule.createLaunchPresenter. The
 * constructor stores two providers, and each get() call reads ActionPathHelper first and
 * AppDataService second, matching the module method's parameter order.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class PresentersModule_ProvidesLaunchPresenterFactory implements Factory {
  public final PresentersModule module;
  public final Provider<ActionPathHelper> actionPathHelperProvider;
  public final Provider<AppDataService> appDataServiceProvider;

  public PresentersModule_ProvidesLaunchPresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  /**
   * Each call fetches both dependencies afresh and asks the module again. If
   * actionPathHelperProvider throws, appDataServiceProvider is never called.
   */
  @Override public Object get() {
    LaunchPresenter presenter = module.createLaunchPresenter(actionPathHelperProvider.get(), appDataServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
