package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

/**
 * Any add-password failure that is neither too short nor a double use.
 */
public class RxErrorOnAddPassword extends RxSessionException {
    public RxErrorOnAddPassword(Exception cause) {
        super(cause);
    }

    public RxErrorOnAddPassword(String message) {
        super(message);
    }
}
