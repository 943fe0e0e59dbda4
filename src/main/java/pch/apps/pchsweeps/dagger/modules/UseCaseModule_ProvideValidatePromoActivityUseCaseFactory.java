/*
 * Builds a ValidatePromoActivityUseCase by passing AppPref and the session, app data, carousel and
 * log services to the module's provideValidatePromoActivityUseCase. The constructor stores the
 * providers without calling them. Each get() resolves all five once, in that order, runs the
 * module method, null-checks the result and returns it. No built instance is reused between calls.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase;
import pch.apps.pchsweeps.utils.AppPref;

/**
 * Supplies the ValidatePromoActivityUseCase from UseCaseModule.provideValidatePromoActivityUseCase.
 */
public final class UseCaseModule_ProvideValidatePromoActivityUseCaseFactory implements Factory<ValidatePromoActivityUseCase> {
  public final UseCaseModule module;

  /**
   * The AppPref provider is resolved on each get(), like the services, instead of being captured
   * at construction.
   */
  public final Provider<AppPref> appPrefProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<CarouselService> carouselServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public UseCaseModule_ProvideValidatePromoActivityUseCaseFactory(UseCaseModule module,
      Provider<AppPref> appPrefProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<CarouselService> carouselServiceProvider,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public ValidatePromoActivityUseCase get() {
    // AppPref is the first argument, ahead of all services, matching the module method's parameter
    // list.
    ValidatePromoActivityUseCase provided = module.provideValidatePromoActivityUseCase(appPrefProvider.get(), sessionServiceProvider.get(), appDataServiceProvider.get(), carouselServiceProvider.get(), logServiceProvider.get());
    // Same null check as in the other factories, applied to every newly built result.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
