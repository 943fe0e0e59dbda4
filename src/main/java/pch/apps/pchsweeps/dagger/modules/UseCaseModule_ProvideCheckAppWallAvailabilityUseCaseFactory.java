/*
 * Produces a CheckAppWallAvailabilityUseCase from four dependencies: a NewAppWallService, a
 * SessionService, an AdvertisingIdClientHelper and an AppDataService. On each get() the four
 * providers are resolved and their instances are passed to the module's
 * provideCheckAppWallAvailabilityUseCase. The result is checked against null with the @Provides
 * message before it is returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.CheckAppWallAvailabilityUseCase;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;

public final class UseCaseModule_ProvideCheckAppWallAvailabilityUseCaseFactory implements Factory<CheckAppWallAvailabilityUseCase> {
  public final UseCaseModule module;

  public final Provider<NewAppWallService> newAppWallServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  /**
   * Only stores references, so a provider that fails shows up at get() time, not here.
   */
  public UseCaseModule_ProvideCheckAppWallAvailabilityUseCaseFactory(UseCaseModule module,
      Provider<NewAppWallService> newAppWallServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.newAppWallServiceProvider = newAppWallServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.advertisingIdClientHelperProvider = advertisingIdClientHelperProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  @Override
  public CheckAppWallAvailabilityUseCase get() {
    // Arguments are resolved left to right, so a failure inside advertisingIdClientHelperProvider
    // stops the call before appDataServiceProvider is asked and before the module is reached.
    CheckAppWallAvailabilityUseCase provided = module.provideCheckAppWallAvailabilityUseCase(newAppWallServiceProvider.get(), sessionServiceProvider.get(), advertisingIdClientHelperProvider.get(), appDataServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
