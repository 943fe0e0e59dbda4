/*
 * Exposes the ActivityHandler held by an ActivityModule to the dependency graph, fetching it
 * through getHandler and checking it against null before handing it out.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import pch.apps.pchsweeps.dagger.util.ActivityHandler;

public final class ActivityModule_ProvideActivity$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final ActivityModule module;

  public ActivityModule_ProvideActivity$app_prodBuildReleaseModulesReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Each get returns the ActivityHandler the module holds at that moment.
    ActivityHandler activityHandler = module.getHandler();
    // A null handler stops at this check instead of reaching the classes that depend on it.
    TickerUtils.requireNonNullWithMessage(activityHandler, "Cannot return null from a non-@Nullable @Provides method");
    return activityHandler;
  }
}
