/*
 * Supplies an AppPref built by StorageModule.createAppPref from the PCHApp value returned by its
 * one provider.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.utils.AppPref;

public final class StorageModule_ProvideSharedPreferencesFactory implements Factory {
  public final StorageModule module;
  public final Provider<PCHApp> pchAppProvider;

  public StorageModule_ProvideSharedPreferencesFactory(StorageModule module,
      Provider<PCHApp> pchAppProvider) {
    this.module = module;
    this.pchAppProvider = pchAppProvider;
  }

  /**
   * The value produced is an AppPref, so callers cast the returned Object to AppPref. The PCHApp
   * provider is read on every call.
   */
  @Override public Object get() {
    AppPref pref = module.createAppPref(pchAppProvider.get());
    TickerUtils.requireNonNullWithMessage(pref, "Cannot return null from a non-@Nullable @Provides method");
    return pref;
  }
}
