package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

/**
 * Signing the user out failed.
 */
public class RxUnableToLogOut extends RxSessionException {
}
