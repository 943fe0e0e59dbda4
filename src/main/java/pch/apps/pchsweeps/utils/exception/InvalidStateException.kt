/*
 * An unchecked exception that carries only its caller's message, null allowed.
 */
package pch.apps.pchsweeps.utils.exception

class InvalidStateException(message: String?) : RuntimeException(message)
