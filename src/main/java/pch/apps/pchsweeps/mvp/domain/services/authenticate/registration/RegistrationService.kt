/*
 * Declares the registration contract and exposes its DAO, so helpers such as
 * RegisterMiniRegPlusUserFunction can call the DAO directly.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.RegistrationServiceDataInput
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO

/**
 * Registers users and guests, and verifies their email.
 */
interface RegistrationService {
    val registrationDAO: RegistrationDAO
    /**
     * Returns an RxJava 1 Observable, unlike the RxJava 2 Singles of the other members.
     */
    fun register(input: RegistrationServiceDataInput): rx.Observable<RegistrationResult>
    fun verifyEmail(gmtPlain: String, accessCode: String): Single<String>
    fun getMidTierGuestId(): Single<Int>
}
