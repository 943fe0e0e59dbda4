/*
 * Constructs a SlotsHomePagePresenter from six dependencies: the app data, session and tournament
 * services, the action path helper, a MyTrueTime and the exclusive sweep events use case. get
 * resolves each provider once, in that order, and hands the values to
 * FragmentPresentersModule.provideSlotsHomePagePresenter. No result is kept, so repeated get calls
 * produce repeated module calls.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService;
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase;
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.MyTrueTime;

/**
 * Supplies the SlotsHomePagePresenter from FragmentPresentersModule.provideSlotsHomePagePresenter.
 */
public final class FragmentPresentersModule_ProvideSlotsHomePagePresenterFactory implements Factory<SlotsHomePagePresenter> {
  public final FragmentPresentersModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<TournamentService> tournamentServiceProvider;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  /**
   * Held under the name trueTimeProvider but supplies a MyTrueTime. Its value becomes the fifth
   * argument of the module method.
   */
  public final Provider<MyTrueTime> trueTimeProvider;

  public final Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider;

  /**
   * Only stores what it is given. Nothing is resolved until get runs.
   */
  public FragmentPresentersModule_ProvideSlotsHomePagePresenterFactory(FragmentPresentersModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<MyTrueTime> trueTimeProvider,
      Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.tournamentServiceProvider = tournamentServiceProvider;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.trueTimeProvider = trueTimeProvider;
    this.exclusiveSweepEventsUseCaseProvider = exclusiveSweepEventsUseCaseProvider;
  }

  @Override
  public SlotsHomePagePresenter get() {
    // If any of the six providers throws, the later ones are not asked and the module method never
    // runs. A null from the module is caught by the check that follows.
    SlotsHomePagePresenter provided = module.provideSlotsHomePagePresenter(appDataServiceProvider.get(), sessionServiceProvider.get(), tournamentServiceProvider.get(), actionPathHelperProvider.get(), trueTimeProvider.get(), exclusiveSweepEventsUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
