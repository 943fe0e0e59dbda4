package pch.apps.pchsweeps.utils.logging.exceptions

/**
 * One exception that ExceptionCacheImpl keeps (as JSON, with Gson): its message, when it was logged,
 * and its stack frames.
 */
class LoggedException(var message: String?, var timeInMillis: Long?, var items: MutableList<ExceptionStackItem>?)
