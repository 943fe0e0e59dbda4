package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

/**
 * The signed-in user holds a mini registration only.
 */
public class RxMiniRegUserDetectedException extends RxSessionException {
}
