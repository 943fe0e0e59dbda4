/*
 * Calls ControllersModule.popupController with the activity handler, preferences, and the
 * daily-prize, log, session and custom-popup log services, each drawn from its provider on every
 * get(). The factory stores only the module and the six providers. It returns whatever
 * ActionController the module builds, and keeps nothing between calls.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogService;
import pch.apps.pchsweeps.utils.AppPref;

/**
 * Supplies the ActionController from ControllersModule.popupController.
 */
public final class ControllersModule_ProvidesPopupControllerFactory implements Factory<ActionController> {
  public final ControllersModule module;

  public final Provider<ActivityHandler> activityHandlerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CustomPopupLogService> customPopupLogServiceProvider;

  public ControllersModule_ProvidesPopupControllerFactory(ControllersModule module,
      Provider<ActivityHandler> activityHandlerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CustomPopupLogService> customPopupLogServiceProvider) {
    // Nothing is resolved here; each provider is first used in get().
    this.module = module;
    this.activityHandlerProvider = activityHandlerProvider;
    this.appPrefProvider = appPrefProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.customPopupLogServiceProvider = customPopupLogServiceProvider;
  }

  @Override
  public ActionController get() {
    // The six provider calls run left to right, one each per get(), in the order popupController
    // declares its parameters.
    ActionController provided = module.popupController(activityHandlerProvider.get(), appPrefProvider.get(), dailyPrizeServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get(), customPopupLogServiceProvider.get());
    // The controller is handed to TickerUtils.requireNonNullWithMessage, with a message about a
    // null @Provides return, before get() returns it.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
