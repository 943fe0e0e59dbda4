/*
 * Supplies a CarouselEventsUseCase by feeding a log service, the app data, carousel and session
 * services, and a hub log service into the module's provideCarouselEventsUseCase. Construction
 * only stores the providers. get() resolves each one, calls the module method and returns its
 * result after a null check. Each get() builds through the module again, since the factory holds
 * no instance.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase;

/**
 * Supplies the CarouselEventsUseCase from UseCaseModule.provideCarouselEventsUseCase.
 */
public final class UseCaseModule_ProvideCarouselEventsUseCaseFactory implements Factory<CarouselEventsUseCase> {
  public final UseCaseModule module;

  /**
   * Plain log service; the separate hub log provider below fills a different parameter of the
   * module method.
   */
  public final Provider<LogService> logServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<CarouselService> carouselServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<HubLogService> hubLogServiceProvider;

  /**
   * Parameter order here is the order callers must pass providers in; the provider types all
   * differ, so a swapped argument fails to compile instead of miswiring.
   */
  public UseCaseModule_ProvideCarouselEventsUseCaseFactory(UseCaseModule module,
      Provider<LogService> logServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<CarouselService> carouselServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<HubLogService> hubLogServiceProvider) {
    this.module = module;
    this.logServiceProvider = logServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.hubLogServiceProvider = hubLogServiceProvider;
  }

  @Override
  public CarouselEventsUseCase get() {
    CarouselEventsUseCase provided = module.provideCarouselEventsUseCase(logServiceProvider.get(), appDataServiceProvider.get(), carouselServiceProvider.get(), sessionServiceProvider.get(), hubLogServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
