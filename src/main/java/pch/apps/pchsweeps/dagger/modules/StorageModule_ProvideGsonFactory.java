/*
 * Supplies a Gson instance from StorageModule.createGson, which takes no arguments, so this
 * factory needs no providers.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

public final class StorageModule_ProvideGsonFactory implements Factory {
  public final StorageModule module;

  public StorageModule_ProvideGsonFactory(StorageModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again; any sharing of one Gson instance is decided by the module.
   */
  @Override public Object get() {
    Gson gson = module.createGson();
    TickerUtils.requireNonNullWithMessage(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
