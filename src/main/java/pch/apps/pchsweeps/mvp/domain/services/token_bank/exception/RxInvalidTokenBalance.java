/*
 * Exception type under RxSessionException, so handlers that catch that type also catch this one.
 * It can be built with no detail, with a message, or with a message and a cause.
 */
package pch.apps.pchsweeps.mvp.domain.services.token_bank.exception;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxSessionException;

public class RxInvalidTokenBalance extends RxSessionException {
    public RxInvalidTokenBalance() {
    }

    public RxInvalidTokenBalance(String message) {
        super(message);
    }

    public RxInvalidTokenBalance(String message, Throwable cause) {
        super(message, cause);
    }
}
