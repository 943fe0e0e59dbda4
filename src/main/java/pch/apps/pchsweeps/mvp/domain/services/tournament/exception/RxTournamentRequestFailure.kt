/*
 * Unchecked exception for failed tournament requests with a numeric code. The code is 1 by
 * default, 0 when wrapping another exception, or as given.
 */
package pch.apps.pchsweeps.mvp.domain.services.tournament.exception

class RxTournamentRequestFailure : RuntimeException {
    var code = 1

    constructor() : super()
    constructor(error: String) : super(error)
    constructor(error: String, code: Int) : super(error) {
        this.code = code
    }

    constructor(throwable: Exception) : super(throwable) {
        code = 0
    }
}
