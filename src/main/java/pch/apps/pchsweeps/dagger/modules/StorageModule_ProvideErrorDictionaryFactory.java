/*
 * Supplies a ResourceHandler built by StorageModule.createResourceHandler from the PCHApp value
 * returned by its one provider. Each get() call reads the provider again and passes the result
 * through a null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.PCHApp;

public final class StorageModule_ProvideErrorDictionaryFactory implements Factory {
  public final StorageModule module;
  public final Provider<PCHApp> pchAppProvider;

  public StorageModule_ProvideErrorDictionaryFactory(StorageModule module,
      Provider<PCHApp> pchAppProvider) {
    this.module = module;
    this.pchAppProvider = pchAppProvider;
  }

  /**
   * The value produced is a ResourceHandler, so that is the type callers must cast the returned
   * Object to.
   */
  @Override public Object get() {
    ResourceHandler handler = module.createResourceHandler(pchAppProvider.get());
    TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
