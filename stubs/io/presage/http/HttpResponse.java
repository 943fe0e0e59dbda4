/* Stand-in for the SDK's HTTP response (the Presage/Ogury ad SDK, which no registry serves): the body of a successful call. */
package io.presage.http;

public class HttpResponse {
    public final String body;

    public HttpResponse(String body) {
        this.body = body;
    }
}
