/*
 * Supplies an AdvertisingIdClientHelper built from the application object: get reads the PCHApp
 * from its provider, passes it to createAdvertisingIdClientHelper on the ApplicationModule and
 * checks that the result is non-null.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;

public final class ApplicationModule_ProvidesAdvertisingIdClientHelper$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<PCHApp> appProvider;

  public ApplicationModule_ProvidesAdvertisingIdClientHelper$app_prodBuildReleaseModulesReleaseFactory(
      ApplicationModule module, Provider<PCHApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // The app is fetched inside get rather than in the constructor, so the provider is not touched
    // until a helper is needed.
    AdvertisingIdClientHelper helper = module.createAdvertisingIdClientHelper(appProvider.get());
    TickerUtils.requireNonNullWithMessage(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
