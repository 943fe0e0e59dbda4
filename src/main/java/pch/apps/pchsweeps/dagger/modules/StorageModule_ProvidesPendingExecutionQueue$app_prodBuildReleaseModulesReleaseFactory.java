/*
 * Supplies a PendingExecutionQueue from StorageModule.createPendingExecutionQueue, which takes no
 * arguments, so only the module is stored.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueue;

public final class StorageModule_ProvidesPendingExecutionQueue$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final StorageModule module;

  public StorageModule_ProvidesPendingExecutionQueue$app_prodBuildReleaseModulesReleaseFactory(
      StorageModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again; whether callers share one queue depends on what the module
   * returns.
   */
  @Override public Object get() {
    PendingExecutionQueue queue = module.createPendingExecutionQueue();
    TickerUtils.requireNonNullWithMessage(queue, "Cannot return null from a non-@Nullable @Provides method");
    return queue;
  }
}
