package pch.apps.pchsweeps.persistence.device.exception

/**
 * Exception that should be used when device could not return a IP address from external APi
 */
class IpNotFoundException : RuntimeException {

    /**
     * Constructor
     *
     * @param message message
     */
    constructor(message: String) : super(message)

    /**
     * Constructor
     *
     * @param exception exception that has been thrown
     */
    constructor(exception: Exception) : super(exception)
}
