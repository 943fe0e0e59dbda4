/* Stand-in for the SDK's network API interface (the Presage/Ogury ad SDK, which no registry serves), as NetworkApiImpl implements it. */
package io.presage.common.network;

import io.presage.common.AdConfig;
import io.presage.http.HttpResponse;
import io.presage.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public interface NetworkApi {
    HttpResponse requestProfig(JSONObject requestBody);

    Task sendEvents(JSONObject requestBody);

    Task sendAdEvents(JSONObject requestBody);

    Task sendReport(String requestBody);

    HttpResponse get(String url);

    void getAsync(String url);

    HttpResponse loadAd(String adType, AdConfig adConfig, String extras) throws JSONException;
}
