package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.Observable

/**
 * Tells whether the user may ask for another email verification.
 */
interface VerificationPstsupTriesUseCase {
    fun hasReachedNumberOfTries(): Observable<Boolean>
}
