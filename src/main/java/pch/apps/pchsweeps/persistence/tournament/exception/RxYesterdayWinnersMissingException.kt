package pch.apps.pchsweeps.persistence.tournament.exception

/**
 * Exception thrown when the Yesterday Winners board is missing
 */
class RxYesterdayWinnersMissingException : RuntimeException {

    constructor() : super()

    /**
     * Keeps the given exception as cause; the message becomes its toString().
     */
    constructor(throwable: Exception) : super(throwable)

    constructor(message: String) : super(message)

}
