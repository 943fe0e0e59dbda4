package pch.apps.pchsweeps.persistence.tournament.exception

/**
 * Exception thrown when the Daily Leader Board is missing
 */
class RxDailyLeaderBoardMissingException : RuntimeException {

    /**
     * The no-argument form leaves both message and cause null.
     */
    constructor() : super()

    constructor(message: String) : super(message)

}
