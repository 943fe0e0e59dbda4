/*
 * Unchecked exception for a missing all-time board, with an optional message.
 */
package pch.apps.pchsweeps.persistence.tournament.exception

class RxAllTimeBoardMissingException : RuntimeException {

    constructor() : super()

    constructor(message: String) : super(message)

}
