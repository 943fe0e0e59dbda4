/*
 * Stand-in for the SDK's HTTP client (the Presage/Ogury ad SDK, which no registry serves), handing on to OkHttp: a call runs
 * on the caller's thread and comes back as a response, or as an error response for a failed or
 * non-2xx call.
 */
package io.presage.http;

import io.presage.common.network.ConnectionSetup;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    private final OkHttpClient client;

    public HttpClient(ConnectionSetup setup) {
        client = new OkHttpClient.Builder().connectTimeout(setup.timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(setup.timeoutMs, TimeUnit.MILLISECONDS).build();
    }

    public Call newCall(HttpRequest request) {
        return new Call(request);
    }

    public final class Call {
        private final HttpRequest request;

        Call(HttpRequest request) {
            this.request = request;
        }

        public HttpResponse execute() {
            Request.Builder builder = new Request.Builder().url(request.url);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            if ("POST".equals(request.method)) {
                builder.post(RequestBody.create(request.body, MediaType.get("application/json; charset=utf-8")));
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    return new HttpErrorResponse(new IOException("HTTP " + response.code() + " for " + request.url));
                }
                return new HttpResponse(response.body().string());
            } catch (IOException | RuntimeException e) {
                return new HttpErrorResponse(e);
            }
        }
    }
}
