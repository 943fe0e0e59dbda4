/*
 * Supplies a TestingModeCheckUseCase by fetching a SessionService and a CarouselService from
 * stored providers and passing them to UseCaseModule.provideTestingModeCheckUseCase. Both are
 * resolved only in get(), and each call builds a new result through the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase;

public final class UseCaseModule_ProvideTestingModeCheckUseCaseFactory
    implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Queried in get() after the session provider.
   */
  public final Provider<CarouselService> carouselServiceProvider;

  public UseCaseModule_ProvideTestingModeCheckUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<CarouselService> carouselServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
  }

  /**
   * Returns Object because Factory is raw; callers cast to TestingModeCheckUseCase.
   */
  @Override
  public Object get() {
    // Session is fetched before carousel, following left-to-right argument evaluation.
    TestingModeCheckUseCase useCase =
        module.provideTestingModeCheckUseCase(
            sessionServiceProvider.get(), carouselServiceProvider.get());
    // Non-null check with the @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
