/*
 * Declares the registration data layer as RxJava calls, with get and set pairs by name for the
 * mid-tier guest id and the PSTSUP counter. Mini registration, member update and mini-registration
 * patch return a RegistrationWrapper, which can carry the response, a validation error, both or
 * neither.
 */
package pch.apps.pchsweeps.persistence.authentication

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.mvp.model.authentication.verify_email.VerifyEmailResponse
import pch.apps.pchsweeps.mvp.model.registration.CreateGuestUserResponse

/**
 * Registration data: guest users, mini and full registration, and email verification.
 */
interface RegistrationDAO {
    fun getMidTierGuestId(): Single<Int>
    fun getPSTSUPCounter(): Single<Int>
    fun setMidTierGuestId(guestId: Int): Completable
    fun setPSTSUPCounter(counter: Int): Completable
    fun createGuestUser(uniqueId: String): Single<CreateGuestUserResponse>
    fun registerMini(email: String, password: String, firstName: String, lastName: String, guestId: Int): Single<RegistrationWrapper<UserSessionResponse>>
    /**
     * The registration data may be null, but an auth ticket is required.
     */
    fun updateMember(registrationData: FullRegFormData?, authTicket: String): Single<RegistrationWrapper<UserSessionResponse>>
    fun patchMiniRegistration(authTicket: String, firstName: String, lastName: String): Single<RegistrationWrapper<UserSessionResponse>>
    fun initEmailVerify(refCode: String, url: String): Single<Boolean>
    fun verifyEmail(gmtPlain: String, accessCode: String): Single<VerifyEmailResponse>
}
