/*
 * Creates the ResponseCache for injection from the PCHApp application object by delegating to
 * NetworkModule.provideResponseCache.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.utils.ResponseCache;

public final class NetworkModule_ProvideResponseCacheFactory implements Factory {
  public final NetworkModule module;

  public final Provider<PCHApp> pchAppProvider;

  public NetworkModule_ProvideResponseCacheFactory(
      NetworkModule module, Provider<PCHApp> pchAppProvider) {
    this.module = module;
    this.pchAppProvider = pchAppProvider;
  }

  @Override
  public Object get() {
    // Each get() fetches the application from its provider and asks the module again; the returned
    // cache is null-checked and handed back unchanged.
    ResponseCache provided = module.provideResponseCache(pchAppProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
