/*
 * Builds an AppNexusBannerViewPresenter by fetching an ActionPathHelper, a LogService and a
 * SessionService from their providers. It passes them to the presenters module's
 * createAppNexusBannerViewPresenter, and the result is null-checked and returned. Unlike the
 * persistence factories, the module method it calls is a create method rather than a provide
 * method.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.presenter.AppNexusBannerViewPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class PresentersModule_ProvideAppNexusBannerViewPresenterFactory
    implements Factory<AppNexusBannerViewPresenter> {
  public final PresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  /**
   * This is the only presenter factory here that takes a LogService.
   */
  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public PresentersModule_ProvideAppNexusBannerViewPresenterFactory(
      PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public AppNexusBannerViewPresenter get() {
    // This class keeps no instance between calls; every get() calls the module with freshly
    // fetched arguments, ActionPathHelper first and SessionService last.
    AppNexusBannerViewPresenter provided =
        module.createAppNexusBannerViewPresenter(
            actionPathHelperProvider.get(),
            logServiceProvider.get(),
            sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
