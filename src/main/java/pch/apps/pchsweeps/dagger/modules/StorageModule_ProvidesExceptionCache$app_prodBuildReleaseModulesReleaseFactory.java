/*
 * Supplies an ExceptionCache built by StorageModule.createExceptionCache from a Gson value and a
 * PCHApp value. Both come from stored providers that are read only inside get(), Gson first.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache;

public final class StorageModule_ProvidesExceptionCache$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final StorageModule module;
  public final Provider<Gson> gsonProvider;
  public final Provider<PCHApp> pchAppProvider;

  public StorageModule_ProvidesExceptionCache$app_prodBuildReleaseModulesReleaseFactory(StorageModule module,
      Provider<Gson> gsonProvider, Provider<PCHApp> pchAppProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.pchAppProvider = pchAppProvider;
  }

  /**
   * Java evaluates the arguments left to right, so gsonProvider is called before pchAppProvider,
   * and an exception from the first means the second is not read.
   */
  @Override public Object get() {
    ExceptionCache cache = module.createExceptionCache(gsonProvider.get(), pchAppProvider.get());
    TickerUtils.requireNonNullWithMessage(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }
}
