/*
 * Stand-in for AdColony's internal message channel (com.adcolony.sdk.ac), an ad service no registry
 * serves: a(message) queues the message for the SDK's module, which this stand-in keeps in order.
 */
package com.adcolony.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ac {
    public final List<JSONObject> messages = new ArrayList<>();

    public void a(JSONObject message) {
        messages.add(message);
    }
}
