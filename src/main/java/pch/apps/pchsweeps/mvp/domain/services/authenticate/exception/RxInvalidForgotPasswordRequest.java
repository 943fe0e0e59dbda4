package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

/**
 * The server refused a forgotten-password request.
 */
public class RxInvalidForgotPasswordRequest extends RxSessionException {
    public RxInvalidForgotPasswordRequest(String message) {
        super(message);
    }
}
