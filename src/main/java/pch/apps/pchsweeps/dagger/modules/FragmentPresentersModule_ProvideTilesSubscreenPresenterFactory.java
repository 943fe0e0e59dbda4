/*
 * Assembles a TilesSubscreenPresenter from the app data, session and user details services, the
 * action path helper, and the TrackWallTileUseCase and ExclusiveSweepEventsUseCase instances. The
 * providers are saved at construction and read only in get. get fetches all six values, passes
 * them to FragmentPresentersModule.provideTilesSubscreenPresenter and null-checks the result.
 * Every call repeats this, so the factory itself never reuses a presenter.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase;
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

/**
 * Supplies the TilesSubscreenPresenter from FragmentPresentersModule.provideTilesSubscreenPresenter.
 */
public final class FragmentPresentersModule_ProvideTilesSubscreenPresenterFactory implements Factory<TilesSubscreenPresenter> {
  public final FragmentPresentersModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<UserDetailsService> userDetailsServiceProvider;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<TrackWallTileUseCase> trackWallTileUseCaseProvider;

  public final Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider;

  /**
   * Stores the module and the six providers as given. None of them is called yet, so construction
   * cannot fail on a dependency.
   */
  public FragmentPresentersModule_ProvideTilesSubscreenPresenterFactory(FragmentPresentersModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<UserDetailsService> userDetailsServiceProvider,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<TrackWallTileUseCase> trackWallTileUseCaseProvider,
      Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.userDetailsServiceProvider = userDetailsServiceProvider;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.trackWallTileUseCaseProvider = trackWallTileUseCaseProvider;
    this.exclusiveSweepEventsUseCaseProvider = exclusiveSweepEventsUseCaseProvider;
  }

  @Override
  public TilesSubscreenPresenter get() {
    // Values are pulled left to right, from the app data service through to the exclusive sweep
    // events use case, each exactly once per get call. An exception from one provider leaves the
    // later ones untouched and the module uncalled.
    TilesSubscreenPresenter provided = module.provideTilesSubscreenPresenter(appDataServiceProvider.get(), sessionServiceProvider.get(), userDetailsServiceProvider.get(), actionPathHelperProvider.get(), trackWallTileUseCaseProvider.get(), exclusiveSweepEventsUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
