/*
 * Dagger module that supplies the app's networking objects. It provides a Gson converter factory,
 * an OkHttpClient, a response cache built from the application, and two Retrofit builders. The two
 * builders share the same client, converter and RxJava2 call adapter, and differ only in base URL.
 * Application interceptors run in the order added. ResponseSaverInterceptor therefore sees each
 * request first and wraps the header-injecting interceptor.
 */
package pch.apps.pchsweeps.dagger.modules

import android.os.Build

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.OkHttpClientTLS
import pch.apps.pchsweeps.utils.ResponseCache
import pch.apps.pchsweeps.utils.ResponseCacheImpl
import pch.apps.pchsweeps.utils.cons.Constants.URLS

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    fun provideRetrofit( okHttpClient: OkHttpClient, factoryConverter:
    GsonConverterFactory): Retrofit {
        return Retrofit.Builder().addConverterFactory(factoryConverter)
                .baseUrl(URLS.promoApiUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Provides
    fun provideOkHttpClient(appPref: AppPref, responseCache: ResponseCache): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // API levels up to and including 23 (M) get TLS 1.2 enabled on the builder through
        // OkHttpClientTLS.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            OkHttpClientTLS.enableTls12(builder)
        }
        // This flag is checked once, when the client is built, not per request. A client built
        // while it was off never saves responses.
        if ((appPref as AppPrefImpl).isAppConfigSaveServerResponses()) {
            builder.addInterceptor(ResponseSaverInterceptor(responseCache))
        }
        // Added last, so it receives requests after ResponseSaverInterceptor has removed the
        // PARAM_NAME header.
        builder.addInterceptor(AccessTokenInjectorInterceptor(appPref))
        return builder.build()
    }

    /**
     * Same setup as provideRetrofit, but rooted at the midtier base URL.
     */
    @Provides
    fun provideAltRetrofit( okHttpClient: OkHttpClient, factoryConverter:
    GsonConverterFactory): Retrofit {
        return Retrofit.Builder().addConverterFactory(factoryConverter)
                .baseUrl(URLS.midtierBaseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Provides
    fun provideResponseCache(application: PCHApp): ResponseCache {
        return ResponseCacheImpl(application)
    }

}
