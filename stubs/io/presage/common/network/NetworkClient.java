/* Stand-in for the SDK's content fetcher (the Presage/Ogury ad SDK, which no registry serves): a GET through the network API. */
package io.presage.common.network;

import io.presage.http.HttpErrorResponse;
import io.presage.http.HttpResponse;
import io.presage.result.NetworkResult;
import io.presage.result.SuccessResult;

public class NetworkClient {
    private final NetworkApi api;

    public NetworkClient(NetworkApi api) {
        this.api = api;
    }

    public NetworkResult fetch(String url) {
        HttpResponse response = api.get(url);
        return response instanceof HttpErrorResponse ? new NetworkResult() : new SuccessResult(response.body);
    }
}
