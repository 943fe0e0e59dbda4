/*
 * Builds OnPromoLinkDetectedUseCase from four dependencies: AppPref, session, app data and the log
 * service. get() resolves them and lets UseCaseModule assemble the use case; this class only wires
 * the arguments.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class UseCaseModule_ProvideOnPromoLinkDetectedUseCaseFactory implements Factory {
    public final UseCaseModule module;
    /**
     * AppPref is a type from pch.apps.pchsweeps.utils, injected through a Provider like the
     * services, so it is obtained only at provision time.
     */
    public final Provider<AppPref> appPref;
    public final Provider<SessionService> sessionService;
    public final Provider<AppDataService> appDataService;
    public final Provider<LogService> logService;

    public UseCaseModule_ProvideOnPromoLinkDetectedUseCaseFactory(UseCaseModule module, Provider<AppPref> appPref, Provider<SessionService> sessionService, Provider<AppDataService> appDataService, Provider<LogService> logService) {
        super();
        this.module = module;
        this.appPref = appPref;
        this.sessionService = sessionService;
        this.appDataService = appDataService;
        this.logService = logService;
    }

    @Override
    public Object get() {
        // Providers resolve in the order AppPref, session, app data, log, each once per get().
        OnPromoLinkDetectedUseCase oplduc = this.module.provideOnPromoLinkDetectedUseCase(this.appPref.get(), this.sessionService.get(), this.appDataService.get(), this.logService.get());
        TickerUtils.requireNonNullWithMessage(oplduc, "Cannot return null from a non-@Nullable @Provides method");
        return oplduc;
    }
}
