/*
 * Subtype of RxSessionException, so handlers that catch RxSessionException also catch it.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

public class RxTooShortErrorOnAddPassword extends RxSessionException {
    public RxTooShortErrorOnAddPassword() {
    }

    public RxTooShortErrorOnAddPassword(String message) {
        super(message);
    }
}
