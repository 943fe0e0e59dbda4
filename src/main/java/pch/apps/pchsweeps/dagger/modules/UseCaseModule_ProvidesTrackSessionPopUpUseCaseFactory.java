/*
 * Supplies TrackSessionPopUpUseCase instances to Dagger by resolving four services,
 * SessionService, SessionLogService, AppDataService and CarouselService, from their providers and
 * passing them to the module's provideTrackSessionPopUpUseCase method. The constructor just stores
 * the module and the four providers. Every get call queries all four providers afresh before
 * calling the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase;

public final class UseCaseModule_ProvidesTrackSessionPopUpUseCaseFactory implements Factory<TrackSessionPopUpUseCase> {
   public final UseCaseModule module;
   public final Provider<SessionService> sessionServiceProvider;
   public final Provider<SessionLogService> sessionLogServiceProvider;
   public final Provider<AppDataService> appDataServiceProvider;
   public final Provider<CarouselService> carouselServiceProvider;

   public UseCaseModule_ProvidesTrackSessionPopUpUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionServiceProvider, Provider<SessionLogService> sessionLogServiceProvider, Provider<AppDataService> appDataServiceProvider, Provider<CarouselService> carouselServiceProvider) {
      this.module = module;
      this.sessionServiceProvider = sessionServiceProvider;
      this.sessionLogServiceProvider = sessionLogServiceProvider;
      this.appDataServiceProvider = appDataServiceProvider;
      this.carouselServiceProvider = carouselServiceProvider;
   }

   @Override
   public TrackSessionPopUpUseCase get() {
      // Providers are queried left to right, session, then session log, app data and carousel,
      // matching the module method's parameter list; if any of them throws, the later ones are not
      // queried and the module method is not reached.
      TrackSessionPopUpUseCase useCase = this.module.provideTrackSessionPopUpUseCase(this.sessionServiceProvider.get(), this.sessionLogServiceProvider.get(), this.appDataServiceProvider.get(), this.carouselServiceProvider.get());
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
