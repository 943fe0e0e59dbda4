/*
 * Stand-in for the SDK's settings ("profig") sync (the Presage/Ogury ad SDK, which no registry serves). A request asks the SDK's
 * server (Endpoints.baseUrl) for the profig: the first one with an empty body, later ones with the
 * time of the stored one. A profig that comes back is stored and becomes the SDK's settings.
 */
package io.presage.common.profig;

import android.content.Context;
import android.os.Build;

import io.presage.common.log.SdkLogger;
import io.presage.common.network.ConfigProvider;
import io.presage.common.network.NetworkApi;
import io.presage.common.network.NetworkApiImpl;
import io.presage.common.profig.store.ProfigHolder;
import io.presage.common.profig.store.ProfigSettingsParser;
import io.presage.common.profig.store.ProfigStorage;
import io.presage.http.HttpErrorResponse;
import io.presage.http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfigSync {
    public static final RequestBuilder requestBuilder = new RequestBuilder();

    public static final class Request {
        public final ProfigStorage storage;
        public final NetworkApi api;
        public final JSONObject body;

        Request(ProfigStorage storage, NetworkApi api, JSONObject body) {
            this.storage = storage;
            this.api = api;
            this.body = body;
        }
    }

    public static final class RequestBuilder {
        public Request build(Context context) {
            ProfigStorage storage = ProfigStorage.Provider.from(context);
            JSONObject body = new JSONObject();
            if (storage.readProfig() != null) {
                try {
                    body.put("synced_at", System.currentTimeMillis());
                } catch (JSONException ignored) {
                }
            }
            String packageName = context.getPackageName();
            NetworkApi api = new NetworkApiImpl(new ConfigProvider(packageName, packageName),
                    new DeviceInfo(Build.MODEL, Build.VERSION.SDK_INT), new AppInfo(packageName, "1.0"));
            return new Request(storage, api, body);
        }
    }

    public static void sync(Request request) {
        HttpResponse response = request.api.requestProfig(request.body);
        if (response instanceof HttpErrorResponse) {
            SdkLogger.INSTANCE.e(((HttpErrorResponse) response).getException());
            return;
        }
        request.storage.storeProfig(response.body);
        ProfigHolder.setConfig(ProfigSettingsParser.parse(response.body));
    }
}
