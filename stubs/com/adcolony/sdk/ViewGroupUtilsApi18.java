/*
 * Stand-in for AdColony's static helper (com.adcolony.sdk.ViewGroupUtilsApi18, as the callers name
 * it), an ad service no registry serves: a(target, key, value) puts a value into a JSON message and
 * a() is the SDK's one controller.
 */
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewGroupUtilsApi18 {
    private static final j CONTROLLER = new j();

    public static boolean a(JSONObject target, String key, String value) {
        try {
            target.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static j a() {
        return CONTROLLER;
    }
}
