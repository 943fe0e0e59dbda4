/*
 * Creates a TokenAwardedPresenter from an ActionPathHelper, a SessionService and a
 * DailyPrizeService. They are resolved in that order in get() and passed to
 * FragmentPresentersModule.provideTokenAwardedPresenter. Its two service inputs are a subset of
 * the dev-tools factory's, which also takes an AppDataService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.presenter.drop_down.TokenAwardedPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideTokenAwardedPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  /**
   * Keeps references only; no dependency is resolved or validated until get().
   */
  public FragmentPresentersModule_ProvideTokenAwardedPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
  }

  /**
   * Each call re-resolves all three providers and re-enters the module, then rejects a null
   * presenter before returning it as Object.
   */
  @Override
  public Object get() {
    TokenAwardedPresenter presenter =
        module.provideTokenAwardedPresenter(
            actionPathHelperProvider.get(),
            sessionServiceProvider.get(),
            dailyPrizeServiceProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
