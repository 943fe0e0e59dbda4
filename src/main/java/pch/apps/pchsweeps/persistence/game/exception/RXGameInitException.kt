/*
 * Runtime exception for game initialization failures, with an optional message.
 */
package pch.apps.pchsweeps.persistence.game.exception

class RXGameInitException : RuntimeException {
  constructor() : super()
  constructor(message: String) : super(message)
}
