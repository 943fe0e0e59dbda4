/*
 * Unchecked error about case-sensitive credentials, built with or without a message.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.exception;

public class RxCaseSensitiveCredentialsError extends RuntimeException {

    public RxCaseSensitiveCredentialsError() {
    }

    public RxCaseSensitiveCredentialsError(String message) {
        super(message);
    }
}
