/*
 * Supplies GetAppWallUseCase by passing the new app wall service, session service,
 * AdvertisingIdClientHelper, app data service and app wall log service to the module's
 * provideGetAppWallUseCase. Construction stores the providers only. get() resolves them in that
 * order, lets the module build the use case, checks the result for null and returns it. Nothing is
 * cached, so each call rebuilds through the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppWallUseCase;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;

/**
 * Supplies the GetAppWallUseCase from UseCaseModule.provideGetAppWallUseCase.
 */
public final class UseCaseModule_ProvideGetAppWallUseCaseFactory implements Factory<GetAppWallUseCase> {
  public final UseCaseModule module;

  public final Provider<NewAppWallService> newAppWallServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * The helper provider is resolved like the services, once per get() and never in the
   * constructor.
   */
  public final Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<AppWallLogService> appWallLogServiceProvider;

  public UseCaseModule_ProvideGetAppWallUseCaseFactory(UseCaseModule module,
      Provider<NewAppWallService> newAppWallServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<AppWallLogService> appWallLogServiceProvider) {
    this.module = module;
    this.newAppWallServiceProvider = newAppWallServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.advertisingIdClientHelperProvider = advertisingIdClientHelperProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.appWallLogServiceProvider = appWallLogServiceProvider;
  }

  @Override
  public GetAppWallUseCase get() {
    // The helper is obtained third, after the app wall and session services and before app data,
    // matching the module method's parameters.
    GetAppWallUseCase provided = module.provideGetAppWallUseCase(newAppWallServiceProvider.get(), sessionServiceProvider.get(), advertisingIdClientHelperProvider.get(), appDataServiceProvider.get(), appWallLogServiceProvider.get());
    // The message text names the @Provides contract that this check enforces.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
