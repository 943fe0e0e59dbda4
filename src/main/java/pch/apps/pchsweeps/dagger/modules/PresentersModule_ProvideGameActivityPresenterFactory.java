/*
 * Produces a SkillGameActivityPresenter by taking an action path helper, the game and session
 * services, a SkillBasedGameOverUseCase and a TrackWallTileUseCase from their providers and
 * calling PresentersModule.createSkillGameActivityPresenter with them. Dependencies are resolved
 * only when get is called, never at construction. Each get repeats the resolution and the module
 * call, so this factory keeps no presenter of its own.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase;
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillGameActivityPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

/**
 * Supplies the SkillGameActivityPresenter from PresentersModule.createSkillGameActivityPresenter.
 */
public final class PresentersModule_ProvideGameActivityPresenterFactory implements Factory<SkillGameActivityPresenter> {
  public final PresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<GameService> gameServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<SkillBasedGameOverUseCase> skillBasedGameOverUseCaseProvider;

  public final Provider<TrackWallTileUseCase> trackWallTileUseCaseProvider;

  /**
   * Records the module and the five providers without checks, so a missing provider only fails
   * when get dereferences it.
   */
  public PresentersModule_ProvideGameActivityPresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<GameService> gameServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<SkillBasedGameOverUseCase> skillBasedGameOverUseCaseProvider,
      Provider<TrackWallTileUseCase> trackWallTileUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.gameServiceProvider = gameServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.skillBasedGameOverUseCaseProvider = skillBasedGameOverUseCaseProvider;
    this.trackWallTileUseCaseProvider = trackWallTileUseCaseProvider;
  }

  @Override
  public SkillGameActivityPresenter get() {
    // Evaluation runs left to right: the helper, the game service, the session service, then the
    // two use cases. The module receives them in that order, and an exception from any provider
    // leaves the module uncalled.
    SkillGameActivityPresenter provided = module.createSkillGameActivityPresenter(actionPathHelperProvider.get(), gameServiceProvider.get(), sessionServiceProvider.get(), skillBasedGameOverUseCaseProvider.get(), trackWallTileUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
