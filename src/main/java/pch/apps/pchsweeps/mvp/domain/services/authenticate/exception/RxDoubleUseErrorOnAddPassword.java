/*
 * Subtype of RxSessionException, so handlers that catch RxSessionException also catch it.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

public class RxDoubleUseErrorOnAddPassword extends RxSessionException {
    public RxDoubleUseErrorOnAddPassword() {
    }

    public RxDoubleUseErrorOnAddPassword(String message) {
        super(message);
    }
}
