/*
 * Unchecked exception built from either a message or a cause.
 */
package pch.apps.pchsweeps.persistence.base.exception

class RxServerErrorException : RuntimeException {
    constructor(message: String) : super(message) {}
    constructor(cause: Throwable) : super(cause) {}
}
