/* Stand-in for the SDK's HTTP request (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.http;

import java.util.Map;

public class HttpRequest {
    public final String url;
    public final String method;
    public final String body;
    public final Map<String, String> headers;

    public HttpRequest(String url, String method, String body, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.headers = headers;
    }
}
