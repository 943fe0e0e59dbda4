/*
 * An unchecked exception that carries a message, possibly null, and nothing more.
 */
package pch.apps.pchsweeps.utils.exception

class SaveFileException(message: String?) : RuntimeException(message)
