/*
 * Builds a ForceUpdateCarouselUseCase on demand. It pulls a session, a carousel and an app-data
 * service from their providers and passes them to UseCaseModule. Nothing is cached here, so each
 * get() call asks the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ForceUpdateCarouselUseCase;

public final class UseCaseModule_ProvideForceUpdateCarouselUseCaseFactory implements Factory {
    public final UseCaseModule module;
    /**
     * Providers are stored unresolved and are dereferenced only inside get(), so constructing this
     * factory creates no service.
     */
    public final Provider<SessionService> sessionService;
    public final Provider<CarouselService> carouselService;
    public final Provider<AppDataService> appDataService;

    public UseCaseModule_ProvideForceUpdateCarouselUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionService, Provider<CarouselService> carouselService, Provider<AppDataService> appDataService) {
        super();
        this.module = module;
        this.sessionService = sessionService;
        this.carouselService = carouselService;
        this.appDataService = appDataService;
    }

    @Override
    public Object get() {
        // Providers are resolved left to right in the order this call passes them: session, then
        // carousel, then app data.
        ForceUpdateCarouselUseCase fucuc = this.module.provideForceUpdateCarouselUseCase(this.sessionService.get(), this.carouselService.get(), this.appDataService.get());
        TickerUtils.requireNonNullWithMessage(fucuc, "Cannot return null from a non-@Nullable @Provides method");
        return fucuc;
    }
}
