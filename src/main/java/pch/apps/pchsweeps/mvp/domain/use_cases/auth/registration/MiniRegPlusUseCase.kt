package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.Observable

/**
 * Registers a new mini reg plus user.
 */
interface MiniRegPlusUseCase {
    fun register(emailAddress: String, password: String): Observable<MiniRegPlusResult>
}
