/*
 * Unchecked exception type with no message or cause attached.
 */
package pch.apps.pchsweeps.utils

class TimeOutException : RuntimeException()
