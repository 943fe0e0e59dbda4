/*
 * Turns the injected Gson into a Retrofit GsonConverterFactory via
 * NetworkModule.provideGsonConverterFactory, null-checking the result before returning it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactory$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final NetworkModule module;

  public final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGsonConverterFactory$app_prodBuildReleaseModulesReleaseFactory(
      NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // The Gson instance is fetched from its provider on each call, so the converter is built from
    // whatever Gson the graph supplies at that moment.
    GsonConverterFactory provided = module.provideGsonConverterFactory(gsonProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
