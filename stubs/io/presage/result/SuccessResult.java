/* Stand-in for a successful content fetch (the Presage/Ogury ad SDK, which no registry serves): the body fetched. */
package io.presage.result;

public class SuccessResult extends NetworkResult {
    private final String responseBody;

    public SuccessResult(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
