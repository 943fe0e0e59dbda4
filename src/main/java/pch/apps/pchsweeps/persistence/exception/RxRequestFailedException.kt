/*
 * Runtime exception for a failed request, always carrying a message.
 */
package pch.apps.pchsweeps.persistence.exception

class RxRequestFailedException(override val message: String) : RuntimeException(message)
