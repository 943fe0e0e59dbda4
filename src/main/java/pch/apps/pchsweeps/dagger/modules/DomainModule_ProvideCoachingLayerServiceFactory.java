package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService;
import pch.apps.pchsweeps.utils.AppPref;

public final class DomainModule_ProvideCoachingLayerServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CarouselService> carouselServiceProvider;

  public final Provider<AppPref> appPrefProvider;

  public DomainModule_ProvideCoachingLayerServiceFactory(
      DomainModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CarouselService> carouselServiceProvider,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // The CarouselService here has the same type that DomainModule_ProvideCarouselServiceFactory
    // builds. Whether it is the same instance depends on which provider is wired in. If an earlier
    // provider throws, the later ones and the module method are skipped.
    CoachingLayerService service =
        module.createCoachingLayerService(
            appDataServiceProvider.get(),
            sessionServiceProvider.get(),
            carouselServiceProvider.get(),
            appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
