/*
 * Supplies a ServerConfig on request: each get() asks appPrefProvider for an AppPref, passes it to
 * the module's createServerConfig, hands the result to TickerUtils.requireNonNullWithMessage with
 * a message forbidding a null from a @Provides method, and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ServerConfig;

public final class StorageModule_ProvidesServerConfig$app_prodBuildReleaseModulesReleaseFactory implements Factory<ServerConfig> {
  public final StorageModule module;

  public final Provider<AppPref> appPrefProvider;

  public StorageModule_ProvidesServerConfig$app_prodBuildReleaseModulesReleaseFactory(StorageModule module, Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public ServerConfig get() {
    // A fresh AppPref lookup happens on every call, so whether instances are shared depends on
    // appPrefProvider, not on this factory.
    ServerConfig provided = module.createServerConfig(appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
