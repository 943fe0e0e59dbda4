package pch.apps.pchsweeps.persistence.exception_logging

import pch.apps.pchsweeps.utils.logging.exceptions.LoggedException

/**
 * Keeps the exceptions the app logs, for the config launcher to show.
 */
interface ExceptionCache {
    fun logException(message: String?, exception: Throwable?)
    fun readExceptions(): MutableList<LoggedException>
    fun removeExpired(loggedExceptionList: MutableList<LoggedException>): MutableList<LoggedException>
}
