/*
 * Supplies a CarouselSetUpUseCase from the module's provideCarouselSetUpUseCase, using the same
 * five service types as the carousel events factory but in a different parameter order. The
 * constructor stores the module and providers without resolving them. get() resolves all five
 * providers and lets the module method build the use case. It checks the result for null and
 * returns it without caching.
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
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselSetUpUseCase;

/**
 * Supplies the CarouselSetUpUseCase from UseCaseModule.provideCarouselSetUpUseCase.
 */
public final class UseCaseModule_ProvideCarouselSetUpUseCaseFactory implements Factory<CarouselSetUpUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<CarouselService> carouselServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<HubLogService> hubLogServiceProvider;

  /**
   * Fields are final and set once here, so a factory instance stays tied to one module and one
   * provider set for its whole lifetime.
   */
  public UseCaseModule_ProvideCarouselSetUpUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<CarouselService> carouselServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<HubLogService> hubLogServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.hubLogServiceProvider = hubLogServiceProvider;
  }

  @Override
  public CarouselSetUpUseCase get() {
    // Here app data comes first and the log service fourth, so argument lists cannot be copied
    // unchanged from the carousel events factory.
    CarouselSetUpUseCase provided = module.provideCarouselSetUpUseCase(appDataServiceProvider.get(), carouselServiceProvider.get(), sessionServiceProvider.get(), logServiceProvider.get(), hubLogServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
