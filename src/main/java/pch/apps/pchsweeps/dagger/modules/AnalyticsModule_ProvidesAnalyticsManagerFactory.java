/*
 * Produces a UserManagerService for the dependency graph. get draws an ActivityHandler, AppPref,
 * SessionService and MyTrueTime from the four stored providers, passes them in that order to the
 * module's createUserManagerService, and returns the service once it passes a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.domain.services.analytics.UserManagerService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class AnalyticsModule_ProvidesAnalyticsManagerFactory implements Factory {
  public final AnalyticsModule module;

  public final Provider<ActivityHandler> activityProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public AnalyticsModule_ProvidesAnalyticsManagerFactory(AnalyticsModule module,
      Provider<ActivityHandler> activityProvider, Provider<AppPref> appPrefProvider,
      Provider<SessionService> sessionServiceProvider, Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.appPrefProvider = appPrefProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public Object get() {
    // All four providers are queried on every get. Because the class implements Factory without a
    // type argument, get returns Object, and the caller sees the service only after a cast.
    UserManagerService service = module.createUserManagerService(activityProvider.get(), appPrefProvider.get(), sessionServiceProvider.get(), myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
