/*
 * Unchecked error for invalid entries info, built empty or with a message.
 */
package pch.apps.pchsweeps.persistence.daily_prize.exception

class RXInvalidDailyPrizeEntriesInfoException : RuntimeException {
    constructor() : super()

    constructor(message: String) : super(message)
}
