/*
 * Wires the DevToolsPresenter. get() resolves an ActionPathHelper, a SessionService, an
 * AppDataService and a DailyPrizeService and passes them to
 * FragmentPresentersModule.provideDevToolsPresenter. Session comes before app data here, the
 * reverse of the full-screen sweep and dashboard factories. Each factory must therefore follow its
 * own module method's parameter order rather than a shared one.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideDevToolsPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  /**
   * Stores the module and the four providers as given. Nothing is resolved until get(), so
   * creating this factory builds no service.
   */
  public FragmentPresentersModule_ProvideDevToolsPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
  }

  /**
   * Enters the module anew on every invocation; no result is remembered between calls.
   */
  @Override
  public Object get() {
    DevToolsPresenter presenter =
        module.provideDevToolsPresenter(
            actionPathHelperProvider.get(),
            sessionServiceProvider.get(),
            appDataServiceProvider.get(),
            dailyPrizeServiceProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
