package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.Observable

/**
 * Sends the user a link to verify their email.
 */
interface InitVerifyEmailUseCase {
    fun verifyEmail(refCode: String): Observable<Boolean>
}
