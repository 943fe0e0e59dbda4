/*
 * Implements registration over the registration and authentication DAOs as chained Rx Singles. A
 * mini reg plus sign-up first obtains the MidTier guest id, creating and storing a guest user on
 * first use, then passes it to RegisterMiniRegPlusUserFunction to register and map the reply;
 * register exposes that as an RxJava 1 Observable.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.RegistrationServiceDataInput
import pch.apps.pchsweeps.mvp.domain.services.util.GetUniqueInstallIdentifier
import pch.apps.pchsweeps.mvp.domain.services.util.GetUuidFunction
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl
import pch.apps.pchsweeps.persistence.authentication.UniqueInstallIdentifierCallable
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO
import timber.log.Timber

class RegistrationServiceImpl(
    override val registrationDAO: RegistrationDAO,
    val authenticateDAO: AuthenticateDAO
) : RegistrationService, GetUniqueInstallIdentifier{

    /**
     * Reads the install identifier, which needs the DAO to be an AuthenticateDAOImpl for the cast,
     * then resolves it to a UUID.
     */
    override fun getUUID(authenticateDAO: AuthenticateDAO): Single<String> =
        Single.fromCallable(UniqueInstallIdentifierCallable(authenticateDAO as AuthenticateDAOImpl))
            .flatMap(GetUuidFunction(authenticateDAO))

    /**
     * Only the mini registration input is handled, and first and last names are sent as empty
     * strings.
     */
    override fun register(input: RegistrationServiceDataInput): rx.Observable<RegistrationResult> = when (input) {
        is RegistrationServiceDataInput.MiniRegistration ->
            RxJavaInterop.toV1Single(registerMiniRegPlusUser(input.email, input.password, "", "")).toObservable()
    }

    /**
     * The guest id Single runs first, so a guest user exists before registration is attempted.
     */
    fun registerMiniRegPlusUser(email: String, password: String, firstName: String, lastName: String): Single<RegistrationResult> =
        getMidTierGuestId().flatMap { RegisterMiniRegPlusUserFunction(this, email, password, firstName, lastName).apply(it) as Single<RegistrationResult> }

    override fun verifyEmail(gmtPlain: String, accessCode: String): Single<String> =
        registrationDAO.verifyEmail(gmtPlain, accessCode).map(VerifyEmailMapper)

    //use this to avoid creating the guest user multiple times.
    override fun getMidTierGuestId(): Single<Int> =
        registrationDAO.getMidTierGuestId()
            .flatMap { oldId ->
                // -1 means no MidTier guest id has been stored yet
                if (oldId == -1) {
                   getUUID(authenticateDAO)
                        .flatMap { generatedUUID ->
                            Timber.tag("GuestUserIdGenerator").d("Generated UUID: $generatedUUID")

                            // Creates the guest on the server with the new UUID; a null id in its
                            // reply throws and fails the Single.
                            registrationDAO.createGuestUser(generatedUUID)
                                .flatMap { createGuestUserResponse ->
                                    val newMidTierId = createGuestUserResponse.id!!

                                    Timber.tag("GuestUserIdGenerator").d(
                                        "Setting up MidTier Guest Id: $newMidTierId"
                                    )

                                    // Emits the id only after storing it, so later calls reuse it:
                                    // a stored 42 is returned without creating another guest.
                                    registrationDAO.setMidTierGuestId(newMidTierId)
                                        .andThen(Single.just(newMidTierId))
                                }
                        }
                } else {
                    Single.just(oldId)
                }
            }
}
