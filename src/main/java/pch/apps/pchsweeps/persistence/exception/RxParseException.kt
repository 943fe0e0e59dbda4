/*
 * Runtime exception for parse failures, optionally wrapping the exception that caused it.
 */
package pch.apps.pchsweeps.persistence.exception

class RxParseException : RuntimeException {
  constructor() : super()
  constructor(e: Exception) : super(e)
}
