/*
 * Supplies a ContentPathCompletedUseCase by calling the module's
 * provideContentPathCompletedUseCase, although the class name uses UpdateRecentCompletedCP
 * wording. Its six inputs are the app data, session, carousel, log and coaching layer services
 * plus a CloudVariablesDao. The constructor keeps references only. get() resolves each provider
 * once in that order, lets the module build the use case, null-checks the result and returns it.
 * The factory holds no built instance.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService;
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCase;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;

/**
 * Supplies the ContentPathCompletedUseCase from UseCaseModule.provideContentPathCompletedUseCase.
 */
public final class UseCaseModule_ProvideUpdateRecentCompletedCPUseCaseFactory implements Factory<ContentPathCompletedUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CarouselService> carouselServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * Of the factories here, only this one takes the coaching layer service.
   */
  public final Provider<CoachingLayerService> coachingLayerServiceProvider;

  public final Provider<CloudVariablesDao> cloudVariablesDaoProvider;

  /**
   * Provider parameters follow the module method's parameter order, so get() can pass them
   * straight through.
   */
  public UseCaseModule_ProvideUpdateRecentCompletedCPUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CarouselService> carouselServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<CoachingLayerService> coachingLayerServiceProvider,
      Provider<CloudVariablesDao> cloudVariablesDaoProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.carouselServiceProvider = carouselServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.coachingLayerServiceProvider = coachingLayerServiceProvider;
    this.cloudVariablesDaoProvider = cloudVariablesDaoProvider;
  }

  @Override
  public ContentPathCompletedUseCase get() {
    // The CloudVariablesDao is resolved last, after all services, and goes in as the sixth
    // argument.
    ContentPathCompletedUseCase provided = module.provideContentPathCompletedUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), carouselServiceProvider.get(), logServiceProvider.get(), coachingLayerServiceProvider.get(), cloudVariablesDaoProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
