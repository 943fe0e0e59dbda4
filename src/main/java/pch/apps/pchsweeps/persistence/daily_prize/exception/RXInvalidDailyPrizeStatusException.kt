/*
 * Unchecked error for an invalid status, with an optional message or wrapped cause.
 */
package pch.apps.pchsweeps.persistence.daily_prize.exception

class RXInvalidDailyPrizeStatusException : RuntimeException {
    constructor() : super()

    constructor(throwable: Exception) : super(throwable)

    constructor(message: String) : super(message)
}
