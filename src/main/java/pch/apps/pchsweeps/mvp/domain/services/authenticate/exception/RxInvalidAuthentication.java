package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

/**
 * The stored or returned credentials do not give a session.
 */
public class RxInvalidAuthentication extends RxSessionException {
    public RxInvalidAuthentication() {
    }

    public RxInvalidAuthentication(String message) {
        super(message);
    }
}
