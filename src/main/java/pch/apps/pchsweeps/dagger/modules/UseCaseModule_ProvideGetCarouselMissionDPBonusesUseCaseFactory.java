/*
 * Assembles GetCarouselMissionDPBonusesUseCase, the widest of the carousel factories here, from
 * four services: app data, carousel, session and daily prize. get() resolves all four providers
 * and delegates construction to UseCaseModule. Because arguments are evaluated first, an exception
 * thrown by any provider surfaces from get() before the module method runs.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCase;

public final class UseCaseModule_ProvideGetCarouselMissionDPBonusesUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<AppDataService> appDataService;
    public final Provider<CarouselService> carouselService;
    public final Provider<SessionService> sessionService;
    public final Provider<DailyPrizeService> dailyPrizeService;

    /**
     * Parameters are stored as given; nothing is resolved until get().
     */
    public UseCaseModule_ProvideGetCarouselMissionDPBonusesUseCaseFactory(UseCaseModule module, Provider<AppDataService> appDataService, Provider<CarouselService> carouselService, Provider<SessionService> sessionService, Provider<DailyPrizeService> dailyPrizeService) {
        super();
        this.module = module;
        this.appDataService = appDataService;
        this.carouselService = carouselService;
        this.sessionService = sessionService;
        this.dailyPrizeService = dailyPrizeService;
    }

    @Override
    public Object get() {
        // Java evaluates the four provider calls left to right, so app data is obtained first and
        // the daily prize service last.
        GetCarouselMissionDPBonusesUseCase gcmdpbuc = this.module.provideGetCarouselMissionDPBonusesUseCase(this.appDataService.get(), this.carouselService.get(), this.sessionService.get(), this.dailyPrizeService.get());
        TickerUtils.requireNonNullWithMessage(gcmdpbuc, "Cannot return null from a non-@Nullable @Provides method");
        return gcmdpbuc;
    }
}
