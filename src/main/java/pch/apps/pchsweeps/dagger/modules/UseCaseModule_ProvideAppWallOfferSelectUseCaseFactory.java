/*
 * Builds an AppWallOfferSelectUseCase by passing five dependencies, starting with an
 * ActivityHandler, to the module's provideAppWallOfferSelectUseCase. The constructor only records
 * the module and the providers, so no dependency is created while the object graph is being wired.
 * On each get() call every provider is asked once and the module method runs. Its result is
 * checked for null before it is returned, and nothing is cached here.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallOfferSelectUseCase;

/**
 * Supplies the AppWallOfferSelectUseCase from UseCaseModule.provideAppWallOfferSelectUseCase.
 */
public final class UseCaseModule_ProvideAppWallOfferSelectUseCaseFactory implements Factory<AppWallOfferSelectUseCase> {
  public final UseCaseModule module;

  /**
   * Resolved anew on each get(), so the scope of the ActivityHandler binding decides whether one
   * handler instance is shared.
   */
  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<NewAppWallService> newAppWallServiceProvider;

  public final Provider<AppWallLogService> appWallLogServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvideAppWallOfferSelectUseCaseFactory(UseCaseModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<NewAppWallService> newAppWallServiceProvider,
      Provider<AppWallLogService> appWallLogServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.newAppWallServiceProvider = newAppWallServiceProvider;
    this.appWallLogServiceProvider = appWallLogServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public AppWallOfferSelectUseCase get() {
    // Order is activity handler, app data, new app wall, app wall log, session; it must stay
    // aligned with the module method's signature.
    AppWallOfferSelectUseCase provided = module.provideAppWallOfferSelectUseCase(activityHandlerProvider.get(), appDataServiceProvider.get(), newAppWallServiceProvider.get(), appWallLogServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
