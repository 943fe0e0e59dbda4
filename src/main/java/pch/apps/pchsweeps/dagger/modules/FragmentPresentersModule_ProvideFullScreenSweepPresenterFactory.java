/*
 * Supplies the FullScreenSweepPresenter from three inputs: an ActionPathHelper, an AppDataService
 * and a SessionService. They are resolved in that order inside get() and passed to
 * FragmentPresentersModule.provideFullScreenSweepPresenter. It shares these service types with the
 * dashboard and dev-tools factories.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.presenter.FullScreenSweepPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideFullScreenSweepPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public FragmentPresentersModule_ProvideFullScreenSweepPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Providers are resolved left to right before the module is called. A failure in the session
   * provider therefore comes after the helper and app-data providers have already handed out
   * values.
   */
  @Override
  public Object get() {
    FullScreenSweepPresenter presenter =
        module.provideFullScreenSweepPresenter(
            actionPathHelperProvider.get(),
            appDataServiceProvider.get(),
            sessionServiceProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
