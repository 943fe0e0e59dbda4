/*
 * Declares three mini reg plus calls, each reporting success, new-account status and errors
 * through an Observable of MiniRegPlusResult.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.presenter.authentication.PSTSUPRequestData
import rx.Observable

/**
 * Registers a new mini reg plus user.
 */
interface MiniRegPlusUseCase {
    fun register(emailAddress: String, password: String): Observable<MiniRegPlusResult>
    fun performMiniRegistration(email: String, skipDelay: Boolean): Observable<MiniRegPlusResult>
    fun performNewsAndOffers(requestData: PSTSUPRequestData, skipDelay: Boolean): Observable<MiniRegPlusResult>
}
