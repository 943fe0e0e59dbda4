/*
 * Unchecked exception carrying no message or cause of its own.
 */
package pch.apps.pchsweeps.utils

class NotReadyException : RuntimeException()
