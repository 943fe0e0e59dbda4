package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

import rx.Observable

/**
 * Picks the server environment the app talks to.
 */
interface SetServerUseCase {
    fun setServer(value: Int): Observable<Void>
}
