/*
 * Produces an AppDataService by fetching eight dependencies from their providers and handing them
 * to DomainModule.createAppDataService. Five of the inputs are DAOs, alongside the app load
 * manager, preferences and the session service, so building this service also pulls in whatever
 * each of those providers builds. The factory keeps only providers, never built values, so every
 * get call resolves all eight dependencies and invokes the module method anew.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.persistence.carousel.CarouselDAO;
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAO;
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDAO;
import pch.apps.pchsweeps.utils.AppPref;

/**
 * Supplies the AppDataService from DomainModule.createAppDataService.
 */
public final class DomainModule_ProvideAppDataServiceFactory implements Factory<AppDataService> {
  public final DomainModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<MidTierTwoDAO> midTierTwoDaoProvider;

  public final Provider<AppDataDAO> appDataDaoProvider;

  public final Provider<DailyPrizeDAO> dailyPrizeDaoProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<ContentPathDataDAO> contentPathDataDaoProvider;

  public final Provider<CarouselDAO> carouselDaoProvider;

  /**
   * Keeps the module instance so that createAppDataService runs on it as an instance method. The
   * constructor assigns fields and does no null checks.
   */
  public DomainModule_ProvideAppDataServiceFactory(DomainModule module,
      Provider<AppLoadManager> appLoadManagerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<MidTierTwoDAO> midTierTwoDaoProvider,
      Provider<AppDataDAO> appDataDaoProvider,
      Provider<DailyPrizeDAO> dailyPrizeDaoProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<ContentPathDataDAO> contentPathDataDaoProvider,
      Provider<CarouselDAO> carouselDaoProvider) {
    this.module = module;
    this.appLoadManagerProvider = appLoadManagerProvider;
    this.appPrefProvider = appPrefProvider;
    this.midTierTwoDaoProvider = midTierTwoDaoProvider;
    this.appDataDaoProvider = appDataDaoProvider;
    this.dailyPrizeDaoProvider = dailyPrizeDaoProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.contentPathDataDaoProvider = contentPathDataDaoProvider;
    this.carouselDaoProvider = carouselDaoProvider;
  }

  @Override
  public AppDataService get() {
    // Providers are called left to right, in the module method's parameter order. A failure in the
    // daily prize DAO provider, for example, stops the call before the session, content path and
    // carousel providers are touched.
    AppDataService provided = module.createAppDataService(appLoadManagerProvider.get(), appPrefProvider.get(), midTierTwoDaoProvider.get(), appDataDaoProvider.get(), dailyPrizeDaoProvider.get(), sessionServiceProvider.get(), contentPathDataDaoProvider.get(), carouselDaoProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
