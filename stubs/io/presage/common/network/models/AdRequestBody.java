/* Stand-in for the SDK's ad request body builder (the Presage/Ogury ad SDK, which no registry serves): one JSON object of device, app and request. */
package io.presage.common.network.models;

import io.presage.common.profig.AppInfo;
import io.presage.common.profig.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestBody {
    public static String create(DeviceInfo deviceInfo, AppInfo appInfo, AdRequestInfo adRequestInfo, String extras) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("device", new JSONObject().put("model", deviceInfo.model).put("sdk_version", deviceInfo.sdkVersion));
        body.put("app", new JSONObject().put("package", appInfo.packageName).put("version", appInfo.versionName));
        body.put("ad", new JSONObject().put("type", adRequestInfo.adType).put("ad_unit_id", adRequestInfo.adUnitId));
        if (extras != null) {
            body.put("extras", extras);
        }
        return body.toString();
    }
}
