/*
 * Builds a TournamentService by resolving preferences, the tournament DAO, the life feed manager,
 * the app load manager and the game service, then calling DomainModule.createTournamentService
 * with them. The providers are read only inside get, so each call resolves all five afresh and
 * reaches the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;
import pch.apps.pchsweeps.persistence.tournament.TournamentDao;
import pch.apps.pchsweeps.utils.AppPref;

/**
 * Supplies the TournamentService from DomainModule.createTournamentService.
 */
public final class DomainModule_ProvideTournamentServiceFactory implements Factory<TournamentService> {
  public final DomainModule module;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<TournamentDao> tournamentDaoProvider;

  public final Provider<LifeFeedManager> lifeFeedManagerProvider;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<GameService> gameServiceProvider;

  /**
   * Assignment only: the providers are held, not called, until get runs, and a null provider is
   * not detected here.
   */
  public DomainModule_ProvideTournamentServiceFactory(DomainModule module,
      Provider<AppPref> appPrefProvider,
      Provider<TournamentDao> tournamentDaoProvider,
      Provider<LifeFeedManager> lifeFeedManagerProvider,
      Provider<AppLoadManager> appLoadManagerProvider,
      Provider<GameService> gameServiceProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.tournamentDaoProvider = tournamentDaoProvider;
    this.lifeFeedManagerProvider = lifeFeedManagerProvider;
    this.appLoadManagerProvider = appLoadManagerProvider;
    this.gameServiceProvider = gameServiceProvider;
  }

  @Override
  public TournamentService get() {
    // The game service is resolved last, after the other four providers have been asked. If one of
    // them throws, the remaining providers and the module method are skipped.
    TournamentService provided = module.createTournamentService(appPrefProvider.get(), tournamentDaoProvider.get(), lifeFeedManagerProvider.get(), appLoadManagerProvider.get(), gameServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
