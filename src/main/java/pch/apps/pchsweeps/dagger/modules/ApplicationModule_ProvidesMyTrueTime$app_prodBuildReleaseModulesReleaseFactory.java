/*
 * Supplies a MyTrueTime from the ApplicationModule; the factory needs nothing but the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import pch.apps.pchsweeps.utils.MyTrueTime;

public final class ApplicationModule_ProvidesMyTrueTime$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesMyTrueTime$app_prodBuildReleaseModulesReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // No providers feed this call, so createMyTrueTime alone decides whether repeated gets share
    // one instance.
    MyTrueTime time = module.createMyTrueTime();
    TickerUtils.requireNonNullWithMessage(time, "Cannot return null from a non-@Nullable @Provides method");
    return time;
  }
}
