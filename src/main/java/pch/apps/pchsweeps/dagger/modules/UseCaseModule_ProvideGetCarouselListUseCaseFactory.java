/*
 * Creates GetCarouselListUseCase from just two dependencies, app data and session, by delegating
 * to UseCaseModule each time get() is invoked.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselListUseCase;

public final class UseCaseModule_ProvideGetCarouselListUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<AppDataService> appDataService;
    /**
     * Held as a Provider rather than a SessionService, so the session is looked up at provision
     * time, not when the factory is wired.
     */
    public final Provider<SessionService> sessionService;

    public UseCaseModule_ProvideGetCarouselListUseCaseFactory(UseCaseModule module, Provider<AppDataService> appDataService, Provider<SessionService> sessionService) {
        super();
        this.module = module;
        this.appDataService = appDataService;
        this.sessionService = sessionService;
    }

    @Override
    public Object get() {
        // App data is resolved before session, the order in which this call passes them.
        GetCarouselListUseCase gcluc = this.module.provideGetCarouselListUseCase(this.appDataService.get(), this.sessionService.get());
        TickerUtils.requireNonNullWithMessage(gcluc, "Cannot return null from a non-@Nullable @Provides method");
        return gcluc;
    }
}
