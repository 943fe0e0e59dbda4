/*
 * Unchecked exception that always carries a cause, optionally with a message.
 */
package pch.apps.pchsweeps.persistence.base.exception

class RxInvalidResponseException : RuntimeException {
    constructor(cause: Throwable) : super(cause) {}
    constructor(message: String, cause: Throwable) : super(message, cause) {}
}
