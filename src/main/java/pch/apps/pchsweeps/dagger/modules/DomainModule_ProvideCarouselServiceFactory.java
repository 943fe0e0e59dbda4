package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.persistence.carousel.CarouselDAO;

public final class DomainModule_ProvideCarouselServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<CarouselDAO> carouselDaoProvider;

  public DomainModule_ProvideCarouselServiceFactory(
      DomainModule module,
      Provider<CarouselDAO> carouselDaoProvider) {
    this.module = module;
    this.carouselDaoProvider = carouselDaoProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so repeated get() calls each reach the module method.
    CarouselService service = module.createCarouselService(carouselDaoProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
