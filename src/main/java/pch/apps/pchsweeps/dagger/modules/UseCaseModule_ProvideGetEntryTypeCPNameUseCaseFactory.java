/*
 * Builds GetEntryTypeCPNameUseCase from app data and the dashboard QueueManagerService. Both are
 * obtained from providers and forwarded to UseCaseModule on each get().
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCase;

public final class UseCaseModule_ProvideGetEntryTypeCPNameUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<AppDataService> appDataService;
    /**
     * This is the same service type the pop-queue-head factory below depends on; here it is the
     * second of two dependencies.
     */
    public final Provider<QueueManagerService> queueManagerService;

    public UseCaseModule_ProvideGetEntryTypeCPNameUseCaseFactory(UseCaseModule module, Provider<AppDataService> appDataService, Provider<QueueManagerService> queueManagerService) {
        super();
        this.module = module;
        this.appDataService = appDataService;
        this.queueManagerService = queueManagerService;
    }

    @Override
    public Object get() {
        // App data goes first and the queue manager second, following the argument order of this
        // call.
        GetEntryTypeCPNameUseCase getcpnuc = this.module.provideGetEntryTypeCPNameUseCase(this.appDataService.get(), this.queueManagerService.get());
        TickerUtils.requireNonNullWithMessage(getcpnuc, "Cannot return null from a non-@Nullable @Provides method");
        return getcpnuc;
    }
}
