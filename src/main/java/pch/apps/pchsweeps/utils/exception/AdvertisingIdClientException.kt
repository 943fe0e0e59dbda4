/*
 * An unchecked exception that carries only a message, which may be null.
 */
package pch.apps.pchsweeps.utils.exception

class AdvertisingIdClientException(message: String?) : RuntimeException(message)
