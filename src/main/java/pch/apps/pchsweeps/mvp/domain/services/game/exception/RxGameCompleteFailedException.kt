package pch.apps.pchsweeps.mvp.domain.services.game.exception

/**
 * Unchecked; carries either the server's error text or the failure that caused it.
 */
class RxGameCompleteFailedException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
