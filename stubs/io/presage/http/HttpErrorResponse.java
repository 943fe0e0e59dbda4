/* Stand-in for the SDK's failed HTTP response (the Presage/Ogury ad SDK, which no registry serves): the error of the call. */
package io.presage.http;

public class HttpErrorResponse extends HttpResponse {
    private final Exception exception;

    public HttpErrorResponse(Exception exception) {
        super(null);
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
