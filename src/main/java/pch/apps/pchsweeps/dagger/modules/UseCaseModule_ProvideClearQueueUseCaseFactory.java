/*
 * Hands out a ClearQueueUseCase built by the module's provideClearQueueUseCase from a single
 * QueueManagerService, fetched from its provider on every get(). The result is null-checked
 * through TickerUtils with the @Provides message and returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCase;

public final class UseCaseModule_ProvideClearQueueUseCaseFactory implements Factory<ClearQueueUseCase> {
  public final UseCaseModule module;

  public final Provider<QueueManagerService> queueManagerServiceProvider;

  public UseCaseModule_ProvideClearQueueUseCaseFactory(UseCaseModule module,
      Provider<QueueManagerService> queueManagerServiceProvider) {
    this.module = module;
    this.queueManagerServiceProvider = queueManagerServiceProvider;
  }

  @Override
  public ClearQueueUseCase get() {
    // Whether repeated calls share one QueueManagerService depends on queueManagerServiceProvider,
    // not on this factory.
    ClearQueueUseCase provided = module.provideClearQueueUseCase(queueManagerServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
