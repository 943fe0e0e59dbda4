/*
 * Calls ControllersModule.sweepsController with the activity handler, preferences, game and
 * session services, the complete-sweeps use case and the log service. Each is fetched from its
 * provider on every get(), and the factory returns what the module gives as an ActionController.
 * No result is kept between calls, so sharing is decided by the module and the providers' scopes.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCase;
import pch.apps.pchsweeps.utils.AppPref;

/**
 * Supplies the ActionController from ControllersModule.sweepsController.
 */
public final class ControllersModule_ProvidesGrantRewardControllerControllerFactory implements Factory<ActionController> {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<GameService> gameServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CompleteSweepsUseCase> completeSweepsUseCaseProvider;

  public final Provider<LogService> logServiceProvider;

  public ControllersModule_ProvidesGrantRewardControllerControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<GameService> gameServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CompleteSweepsUseCase> completeSweepsUseCaseProvider,
      Provider<LogService> logServiceProvider) {
    // The providers are kept unresolved until get().
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.gameServiceProvider = gameServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.completeSweepsUseCaseProvider = completeSweepsUseCaseProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public ActionController get() {
    // The six values are fetched left to right, in the module method's parameter order, once per
    // get().
    ActionController provided = module.sweepsController(activityHandlerProvider.get(), appPrefProvider.get(), gameServiceProvider.get(), sessionServiceProvider.get(), completeSweepsUseCaseProvider.get(), logServiceProvider.get());
    // Before returning, the result goes to TickerUtils.requireNonNullWithMessage with a message
    // about a null @Provides return.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
