/*
 * Creates an AppWallCloseUseCase on each get() call from three collaborators: a NewAppWallService,
 * an AppWallLogService and a SessionService, each pulled fresh from its provider and given to the
 * module's provideAppWallCloseUseCase. The constructor only stores the module and the providers,
 * so no dependency is resolved until get() runs.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallCloseUseCase;

public final class UseCaseModule_ProvideAppWallCloseUseCaseFactory implements Factory<AppWallCloseUseCase> {
  public final UseCaseModule module;

  public final Provider<NewAppWallService> newAppWallServiceProvider;

  public final Provider<AppWallLogService> appWallLogServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvideAppWallCloseUseCaseFactory(UseCaseModule module,
      Provider<NewAppWallService> newAppWallServiceProvider,
      Provider<AppWallLogService> appWallLogServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.newAppWallServiceProvider = newAppWallServiceProvider;
    this.appWallLogServiceProvider = appWallLogServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public AppWallCloseUseCase get() {
    // Providers are queried in argument order: app wall service first, then log service, then
    // session service. The returned use case goes through the null check with the @Provides
    // message before it goes back to the caller.
    AppWallCloseUseCase provided = module.provideAppWallCloseUseCase(newAppWallServiceProvider.get(), appWallLogServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
