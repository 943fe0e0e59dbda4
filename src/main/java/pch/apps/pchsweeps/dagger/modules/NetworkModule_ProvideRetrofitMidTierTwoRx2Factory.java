/*
 * Supplies a Retrofit instance built from an OkHttpClient and a GsonConverterFactory, both taken
 * from providers on every get(). The work is done by NetworkModule.provideAltRetrofit; this class
 * only forwards the arguments and null-checks the result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitMidTierTwoRx2Factory implements Factory {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public NetworkModule_ProvideRetrofitMidTierTwoRx2Factory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Object get() {
    // The module method called here is provideAltRetrofit, not provideRetrofit as in the promo
    // factory, so the two factories yield Retrofit objects from different module methods despite
    // taking the same argument types.
    Retrofit provided = module.provideAltRetrofit(okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
