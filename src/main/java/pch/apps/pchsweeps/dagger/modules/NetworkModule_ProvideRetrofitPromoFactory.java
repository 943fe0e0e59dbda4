/*
 * Supplies a Retrofit instance by passing a freshly obtained OkHttpClient and GsonConverterFactory
 * to NetworkModule.provideRetrofit and null-checking what comes back.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitPromoFactory implements Factory {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public NetworkModule_ProvideRetrofitPromoFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Object get() {
    // This uses provideRetrofit, whereas the MidTierTwoRx2 factory uses provideAltRetrofit with
    // the same two argument types, so changing either module method affects only the factory that
    // calls it.
    Retrofit provided = module.provideRetrofit(okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
