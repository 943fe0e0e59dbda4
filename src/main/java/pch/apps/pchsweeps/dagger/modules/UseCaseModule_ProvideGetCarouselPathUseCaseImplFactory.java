/*
 * Supplies GetCarouselPathUseCase by resolving the app-data, carousel and session providers and
 * passing the services to UseCaseModule.provideGetCarouselPathUseCase. The factory keeps no
 * result, so each get() yields whatever the module returns on that call.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCase;

public final class UseCaseModule_ProvideGetCarouselPathUseCaseImplFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<AppDataService> appDataService;
    public final Provider<CarouselService> carouselService;
    /**
     * Session is the last dependency in both storage and call order here. The transition-animation
     * factory, which takes the same three services, follows the same order.
     */
    public final Provider<SessionService> sessionService;

    public UseCaseModule_ProvideGetCarouselPathUseCaseImplFactory(UseCaseModule module, Provider<AppDataService> appDataService, Provider<CarouselService> carouselService, Provider<SessionService> sessionService) {
        super();
        this.module = module;
        this.appDataService = appDataService;
        this.carouselService = carouselService;
        this.sessionService = sessionService;
    }

    @Override
    public Object get() {
        GetCarouselPathUseCase gcpuc = this.module.provideGetCarouselPathUseCase(this.appDataService.get(), this.carouselService.get(), this.sessionService.get());
        // The result passes through requireNonNullWithMessage before being returned.
        TickerUtils.requireNonNullWithMessage(gcpuc, "Cannot return null from a non-@Nullable @Provides method");
        return gcpuc;
    }
}
