/*
 * Provides LogAdAttemptEventUseCase by resolving an ad-logging service, app data and session, then
 * passing them to UseCaseModule.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdAttemptEventUseCase;

public final class UseCaseModule_ProvideLogAdAttemptEventUseCaseFactory implements Factory {
    public final UseCaseModule module;
    /**
     * The ad-log provider comes first in this factory, ahead of app data and session, and the call
     * below keeps that order.
     */
    public final Provider<AdLogService> adLogService;
    public final Provider<AppDataService> appDataService;
    public final Provider<SessionService> sessionService;

    public UseCaseModule_ProvideLogAdAttemptEventUseCaseFactory(UseCaseModule module, Provider<AdLogService> adLogService, Provider<AppDataService> appDataService, Provider<SessionService> sessionService) {
        super();
        this.module = module;
        this.adLogService = adLogService;
        this.appDataService = appDataService;
        this.sessionService = sessionService;
    }

    @Override
    public Object get() {
        // No result is stored, so every get() creates the use case through the module again.
        LogAdAttemptEventUseCase laaeuc = this.module.provideLogAdAttemptEventUseCase(this.adLogService.get(), this.appDataService.get(), this.sessionService.get());
        // The module's value passes through requireNonNullWithMessage and is then returned as the
        // same reference.
        TickerUtils.requireNonNullWithMessage(laaeuc, "Cannot return null from a non-@Nullable @Provides method");
        return laaeuc;
    }
}
