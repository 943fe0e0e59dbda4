/*
 * Builds an ActionController on demand by taking one value from each of five providers and passing
 * them, in a fixed order, to the module's subscreenController method. The providers are stored at
 * construction and read only inside get, so no dependency is resolved until a controller is
 * requested. Each get call asks every provider again and calls the module again, keeping nothing
 * between calls.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.utils.AppPref;

/**
 * Supplies the ActionController from ControllersModule.subscreenController.
 */
public final class ControllersModule_ProvidesSubscreenControllerFactory implements Factory<ActionController> {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<VipService> vipServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Only stores the module and the providers. Nothing is checked or resolved here, so a null
   * argument surfaces only when get dereferences it.
   */
  public ControllersModule_ProvidesSubscreenControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<VipService> vipServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.vipServiceProvider = vipServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ActionController get() {
    // Arguments are evaluated left to right, so the activity handler is fetched first and the
    // session service last. If any provider throws, the later providers are not asked and the
    // module method is never reached.
    ActionController provided = module.subscreenController(activityHandlerProvider.get(), appPrefProvider.get(), vipServiceProvider.get(), dailyPrizeServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
