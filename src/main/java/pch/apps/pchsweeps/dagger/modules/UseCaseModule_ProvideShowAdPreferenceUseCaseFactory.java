/*
 * Supplies a ShowAdPreferenceUseCase by fetching an AppDataService, an AdvertisingIdClientHelper
 * and a LogService from stored providers and passing them to
 * UseCaseModule.provideShowAdPreferenceUseCase. The constructor only stores references. Each get()
 * call performs the three lookups and calls the module again, since the result is not cached here.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;

public final class UseCaseModule_ProvideShowAdPreferenceUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  /**
   * Resolved only inside get(), so the helper is not fetched while the factory is built.
   */
  public final Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider;

  public final Provider<LogService> logServiceProvider;

  public UseCaseModule_ProvideShowAdPreferenceUseCaseFactory(
      UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.advertisingIdClientHelperProvider = advertisingIdClientHelperProvider;
    this.logServiceProvider = logServiceProvider;
  }

  /**
   * Returns Object because Factory is implemented raw; callers cast to ShowAdPreferenceUseCase.
   */
  @Override
  public Object get() {
    // Arguments are evaluated left to right: app data, then advertising ID helper, then log
    // service.
    ShowAdPreferenceUseCase useCase =
        module.provideShowAdPreferenceUseCase(
            appDataServiceProvider.get(),
            advertisingIdClientHelperProvider.get(),
            logServiceProvider.get());
    // Checks the module result against null, with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
