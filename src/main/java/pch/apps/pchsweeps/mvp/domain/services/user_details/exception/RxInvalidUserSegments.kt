package pch.apps.pchsweeps.mvp.domain.services.user_details.exception

/**
 * The user's segments could not be had from the server.
 */
class RxInvalidUserSegments : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
