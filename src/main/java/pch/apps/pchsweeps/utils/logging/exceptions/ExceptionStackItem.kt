package pch.apps.pchsweeps.utils.logging.exceptions

/**
 * One stack frame of a LoggedException.
 */
class ExceptionStackItem(val lineNumber: Int, val className: String?, val methodName: String?)
