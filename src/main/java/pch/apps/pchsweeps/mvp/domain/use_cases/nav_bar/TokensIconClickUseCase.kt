package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import rx.Observable

/**
 * Logs a tap on the tokens icon and emits whether the user is a guest.
 */
interface TokensIconClickUseCase {
    fun getClickAction(): Observable<Boolean>
}
