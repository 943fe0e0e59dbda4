/*
 * Stand-in for the SDK's request header provider (the Presage/Ogury ad SDK, which no registry serves): basic headers name the
 * SDK's API key; full headers add the app's package.
 */
package io.presage.common.network;

import java.util.HashMap;
import java.util.Map;

public class ConfigProvider {
    private final String apiKey;
    private final String packageName;

    public ConfigProvider(String apiKey, String packageName) {
        this.apiKey = apiKey;
        this.packageName = packageName;
    }

    public Map<String, String> basicHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Api-Key", apiKey);
        return headers;
    }

    public Map<String, String> headers() {
        Map<String, String> headers = basicHeaders();
        headers.put("Package-Name", packageName);
        return headers;
    }
}
