/*
 * Creates PopQueueHeadUseCase from the QueueManagerService alone, resolving the provider and
 * calling UseCaseModule on each get().
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.PopQueueHeadUseCase;

public final class UseCaseModule_ProvidePopQueueHeadUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<QueueManagerService> queueManagerService;

    public UseCaseModule_ProvidePopQueueHeadUseCaseFactory(UseCaseModule module, Provider<QueueManagerService> queueManagerService) {
        super();
        this.module = module;
        // Only the provider is stored; the queue manager itself is fetched when get() runs, not
        // here.
        this.queueManagerService = queueManagerService;
    }

    @Override
    public Object get() {
        // The module receives exactly one argument; its result passes through
        // requireNonNullWithMessage and is returned.
        PopQueueHeadUseCase pqhuc = this.module.providePopQueueHeadUseCase(this.queueManagerService.get());
        TickerUtils.requireNonNullWithMessage(pqhuc, "Cannot return null from a non-@Nullable @Provides method");
        return pqhuc;
    }
}
