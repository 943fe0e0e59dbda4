/*
 * Supplies a LifeFeedManager from StorageModule.createLifeFeedManager, which takes no arguments,
 * so only the module is stored.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;

public final class StorageModule_ProvidesLifeFeedManager$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final StorageModule module;

  public StorageModule_ProvidesLifeFeedManager$app_prodBuildReleaseModulesReleaseFactory(
      StorageModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again and returns the result as Object, for callers to cast to
   * LifeFeedManager.
   */
  @Override public Object get() {
    LifeFeedManager manager = module.createLifeFeedManager();
    TickerUtils.requireNonNullWithMessage(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
