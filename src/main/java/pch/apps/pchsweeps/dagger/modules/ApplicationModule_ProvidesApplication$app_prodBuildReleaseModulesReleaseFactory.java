/*
 * Exposes the PCHApp held by the ApplicationModule to the dependency graph, with no inputs of its
 * own beyond the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import pch.apps.pchsweeps.PCHApp;

public final class ApplicationModule_ProvidesApplication$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesApplication$app_prodBuildReleaseModulesReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Returns whatever getApplication yields at call time, after checking that it is non-null.
    PCHApp app = module.getApplication();
    TickerUtils.requireNonNullWithMessage(app, "Cannot return null from a non-@Nullable @Provides method");
    return app;
  }
}
