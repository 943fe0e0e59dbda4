package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

/**
 * No usable access token could be had for the server.
 */
public class RxInvalidAccessToken extends RxSessionException {
}
