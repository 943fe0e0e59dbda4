/*
 * Unchecked base error that RxDoubleUseErrorOnAddPassword and RxTooShortErrorOnAddPassword extend,
 * so one catch covers all three. It can be built empty, with a message, with a cause, or with
 * both.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

public class RxSessionException extends RuntimeException {
    public RxSessionException() {
    }

    public RxSessionException(String message, Throwable cause) {
        super(message, cause);
    }

    public RxSessionException(Exception clientSetupFailedError) {
        super(clientSetupFailedError);
    }

    public RxSessionException(String genericErrorOnAddPassword) {
        super(genericErrorOnAddPassword);
    }
}
