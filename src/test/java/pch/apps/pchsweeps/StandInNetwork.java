package pch.apps.pchsweeps;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import backend.BackendStandIn;
import okhttp3.OkHttpClient;
import pch.apps.pchsweeps.dagger.modules.AccessTokenInjectorInterceptor;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.ServerConfigImpl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Test helper: points the app at the backend stand-in and builds Retrofit as NetworkModule does. */
public final class StandInNetwork {

    private StandInNetwork() {
    }

    /** Sets pch.server to the stand-in and fetches the server config, as PCHApp.onCreate does. */
    public static AppPrefImpl pointAppAt(BackendStandIn backend) {
        AppPrefImpl appPref = new AppPrefImpl(ApplicationProvider.getApplicationContext());
        System.setProperty("pch.server", backend.getUrl());
        new ServerConfigImpl(appPref).fetch();
        return appPref;
    }

    /** Gson, RxJava 2 calls and the app's access-token interceptor. */
    public static Retrofit retrofit(AppPrefImpl appPref, String baseUrl, Gson gson) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AccessTokenInjectorInterceptor(appPref)).build();
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }
}
