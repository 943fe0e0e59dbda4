package pch.apps.pchsweeps.mvp.domain.services.user_details.exception

/**
 * The liquid sweeps check failed.
 */
class RxLiquidSweepsCheckFailed : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
