/*
 * Supplies an AppLoadManager from StorageModule.createAppLoadManager, which takes no arguments, so
 * only the module is stored.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;

public final class StorageModule_ProvidesAppLoadManager$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final StorageModule module;

  public StorageModule_ProvidesAppLoadManager$app_prodBuildReleaseModulesReleaseFactory(
      StorageModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again; whether the same manager comes back is up to the module.
   */
  @Override public Object get() {
    AppLoadManager manager = module.createAppLoadManager();
    TickerUtils.requireNonNullWithMessage(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
