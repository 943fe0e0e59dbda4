/*
 * Supplies HubLoadEventUseCase with a session service and two logging services, LogService and
 * HubLogService. Each is drawn from its provider and forwarded to UseCaseModule when get() runs.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.hub_load.HubLoadEventUseCase;

public final class UseCaseModule_ProvideHubLoadEventUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<SessionService> sessionService;
    public final Provider<LogService> logService;
    /**
     * HubLogService comes from the log.hub subpackage and is a dependency separate from
     * LogService; both are passed, not one in place of the other.
     */
    public final Provider<HubLogService> hubLogService;

    public UseCaseModule_ProvideHubLoadEventUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionService, Provider<LogService> logService, Provider<HubLogService> hubLogService) {
        super();
        this.module = module;
        this.sessionService = sessionService;
        this.logService = logService;
        this.hubLogService = hubLogService;
    }

    @Override
    public Object get() {
        // Resolution order is session, log, then hub log; an exception from any provider stops the
        // call before the module is reached.
        HubLoadEventUseCase hleuc = this.module.provideHubLoadEventUseCase(this.sessionService.get(), this.logService.get(), this.hubLogService.get());
        TickerUtils.requireNonNullWithMessage(hleuc, "Cannot return null from a non-@Nullable @Provides method");
        return hleuc;
    }
}
