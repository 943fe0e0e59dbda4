package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import rx.Observable

/**
 * Emits whether a user session is active, which picks the guest or rewards toolbar.
 */
interface NavBarInitialCheckUseCase {
    fun makeInitialCheck(): Observable<Boolean>
}
