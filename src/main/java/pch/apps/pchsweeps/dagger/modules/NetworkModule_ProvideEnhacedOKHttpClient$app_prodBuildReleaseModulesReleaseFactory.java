/*
 * Produces the OkHttpClient for injection by passing the AppPref and ResponseCache values to
 * NetworkModule.provideOkHttpClient, then null-checking and returning the client.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.ResponseCache;

public final class NetworkModule_ProvideEnhacedOKHttpClient$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final NetworkModule module;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<ResponseCache> responseCacheProvider;

  public NetworkModule_ProvideEnhacedOKHttpClient$app_prodBuildReleaseModulesReleaseFactory(
      NetworkModule module, Provider<AppPref> appPrefProvider,
      Provider<ResponseCache> responseCacheProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  @Override
  public Object get() {
    // The module method called is provideOkHttpClient. Both providers are queried on every get(),
    // and this factory keeps no copy, so each call asks the module for a client again.
    OkHttpClient provided = module.provideOkHttpClient(appPrefProvider.get(), responseCacheProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
