/*
 * Unchecked app wall request failure, made bare, from a message, or wrapping an exception.
 */
package pch.apps.pchsweeps.persistence.appwall.exception

internal class RxAppWallRequestFailure : RuntimeException {
    constructor() : super() {}
    constructor(error: String) : super(error) {}
    constructor(e: Exception) : super(e) {}
}
