package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AppsFlyer attribution SDK (an ad-attribution service whose servers can't be had
 * here). It keeps the install's AppsFlyer id, the dev key, the customer id and the tracked events;
 * with no attribution server there is no conversion data, so a registered conversion listener is
 * told that fetching it failed, as the SDK does when its request fails.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;
    private final Map<String, Object> additionalData = new HashMap<>();
    private final List<String> trackedEvents = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** One id per install, kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-standin", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        if (listener != null) registerConversionListener(context, listener);
        return this;
    }

    public void startTracking(Context context) {
        trackedEvents.add("launch");
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        listener.onConversionDataFail(devKey == null ? "AppsFlyer dev key is missing" : "no attribution server");
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        trackedEvents.add(eventName);
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setAdditionalData(HashMap<String, Object> data) {
        additionalData.putAll(data);
    }
}
