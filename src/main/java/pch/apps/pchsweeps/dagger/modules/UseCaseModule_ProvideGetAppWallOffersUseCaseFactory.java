/*
 * Supplies GetAppWallOffersUseCase instances through the dagger Factory interface, feeding
 * UseCaseModule the session, app-data and app-wall services drawn from three providers. Because
 * the class implements the raw Factory type, get() returns Object and callers receive an untyped
 * reference.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCase;

public final class UseCaseModule_ProvideGetAppWallOffersUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<SessionService> sessionService;
    public final Provider<AppDataService> appDataService;
    public final Provider<AppWallService> appWallService;

    public UseCaseModule_ProvideGetAppWallOffersUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionService, Provider<AppDataService> appDataService, Provider<AppWallService> appWallService) {
        super();
        this.module = module;
        this.sessionService = sessionService;
        this.appDataService = appDataService;
        this.appWallService = appWallService;
    }

    @Override
    public Object get() {
        // Each provider is asked for a value on every call, so whether a service is shared or
        // fresh depends on that provider, not on this factory.
        GetAppWallOffersUseCase gawouc = this.module.provideGetAppWallOffersUseCase(this.sessionService.get(), this.appDataService.get(), this.appWallService.get());
        // The module's result goes through requireNonNullWithMessage with the @Provides message,
        // and get() returns that same reference.
        TickerUtils.requireNonNullWithMessage(gawouc, "Cannot return null from a non-@Nullable @Provides method");
        return gawouc;
    }
}
