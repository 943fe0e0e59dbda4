package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService;
import pch.apps.pchsweeps.persistence.appwall.AppWallDao;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;

public final class DomainModule_ProvideAppWallServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<PCHApp> pchAppProvider;

  public final Provider<AppWallDao> appWallDaoProvider;

  public final Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider;

  public DomainModule_ProvideAppWallServiceFactory(
      DomainModule module,
      Provider<PCHApp> pchAppProvider,
      Provider<AppWallDao> appWallDaoProvider,
      Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider) {
    this.module = module;
    this.pchAppProvider = pchAppProvider;
    this.appWallDaoProvider = appWallDaoProvider;
    this.advertisingIdClientHelperProvider = advertisingIdClientHelperProvider;
  }

  /**
   * Callers receive the service as Object, because Factory is implemented without a type argument,
   * and must cast it to AppWallService.
   */
  @Override
  public Object get() {
    AppWallService service =
        module.createAppWallService(
            pchAppProvider.get(),
            appWallDaoProvider.get(),
            advertisingIdClientHelperProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
