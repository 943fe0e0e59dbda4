/*
 * Builds a QueueManagerService around a PendingExecutionQueue obtained from its provider. Each get
 * passes that queue to DomainModule.createQueueManagerService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueue;

public final class DomainModule_ProvideQueueManagerFactory implements Factory {
  public final DomainModule module;

  public final Provider<PendingExecutionQueue> pendingExecutionQueueProvider;

  public DomainModule_ProvideQueueManagerFactory(DomainModule module,
      Provider<PendingExecutionQueue> pendingExecutionQueueProvider) {
    this.module = module;
    this.pendingExecutionQueueProvider = pendingExecutionQueueProvider;
  }

  @Override
  public Object get() {
    // Whether successive services share one queue depends on the provider's scoping, since the
    // queue is requested on every call.
    QueueManagerService result = module.createQueueManagerService(pendingExecutionQueueProvider.get());
    // A null manager is checked and not returned.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
