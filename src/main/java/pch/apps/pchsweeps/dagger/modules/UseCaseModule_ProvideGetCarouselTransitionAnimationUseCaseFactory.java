/*
 * Provides GetCarouselTransitionAnimationUseCase from the same three dependencies as the
 * carousel-path factory: app data, carousel and session. They are resolved per call and passed to
 * UseCaseModule. The value is typed Object because the class implements the raw Factory interface.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCase;

public final class UseCaseModule_ProvideGetCarouselTransitionAnimationUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<AppDataService> appDataService;
    public final Provider<CarouselService> carouselService;
    public final Provider<SessionService> sessionService;

    /**
     * All four arguments are kept exactly as passed; the module reference supplies the provide
     * method called in get().
     */
    public UseCaseModule_ProvideGetCarouselTransitionAnimationUseCaseFactory(UseCaseModule module, Provider<AppDataService> appDataService, Provider<CarouselService> carouselService, Provider<SessionService> sessionService) {
        super();
        this.module = module;
        this.appDataService = appDataService;
        this.carouselService = carouselService;
        this.sessionService = sessionService;
    }

    @Override
    public Object get() {
        // Each provider's get() runs on every invocation; this factory adds no memoization of its
        // own.
        GetCarouselTransitionAnimationUseCase gctauc = this.module.provideGetCarouselTransitionAnimationUseCase(this.appDataService.get(), this.carouselService.get(), this.sessionService.get());
        TickerUtils.requireNonNullWithMessage(gctauc, "Cannot return null from a non-@Nullable @Provides method");
        return gctauc;
    }
}
