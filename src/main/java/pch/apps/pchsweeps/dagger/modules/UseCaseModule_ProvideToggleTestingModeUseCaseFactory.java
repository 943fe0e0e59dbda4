/*
 * Supplies a ToggleTestingModeUseCase by fetching a SessionService and a CarouselService from
 * stored providers and passing them to UseCaseModule.provideTogleTestingModeUseCase. Construction
 * only stores references, and every get() call resolves both providers and calls the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCase;

public final class UseCaseModule_ProvideToggleTestingModeUseCaseFactory
    implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Queried in get() as the second argument.
   */
  public final Provider<CarouselService> carouselServiceProvider;

  public UseCaseModule_ProvideToggleTestingModeUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<CarouselService> carouselServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
  }

  /**
   * Raw Factory gives an Object return; callers cast to ToggleTestingModeUseCase.
   */
  @Override
  public Object get() {
    // The module method is spelled provideTogleTestingModeUseCase; renaming it in UseCaseModule
    // requires changing this call.
    ToggleTestingModeUseCase useCase =
        module.provideTogleTestingModeUseCase(
            sessionServiceProvider.get(), carouselServiceProvider.get());
    // Null check on the result before it is returned.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
