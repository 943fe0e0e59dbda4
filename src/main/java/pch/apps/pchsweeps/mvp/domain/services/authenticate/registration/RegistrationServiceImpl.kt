package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.util.GetUniqueInstallIdentifier
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO
import timber.log.Timber

class RegistrationServiceImpl(
    val registrationDAO: RegistrationDAO,
    val authenticateDAO: AuthenticateDAO
) : RegistrationService, GetUniqueInstallIdentifier{

    override fun generateUuid(authenticationDAO: AuthenticateDAO): Single<String> = TickerUtils.a(authenticationDAO)

    //use this to avoid creating the guest user multiple times.
    fun getMidTierGuestId(): Single<Int> =
        registrationDAO.getMidTierGuestId()
            .flatMap { oldId ->
                // -1 means no MidTier guest id has been stored yet
                if (oldId == -1) {
                   // A guest user is created only for the -1 sentinel; any other stored id is
                   // reused.
                   generateUuid(authenticateDAO)
                        .flatMap { generatedUUID ->
                            Timber.tag("GuestUserIdGenerator").a("Generated UUID: $generatedUUID")

                            // A null id in the response throws inside flatMap, failing the Single
                            // before anything is stored.
                            registrationDAO.createGuestUser(generatedUUID)
                                .flatMap { createGuestUserResponse ->
                                    val newMidTierId = createGuestUserResponse.id!!

                                    Timber.tag("GuestUserIdGenerator").a(
                                        "Setting up MidTier Guest Id: $newMidTierId"
                                    )

                                    // The new id is emitted only after it is stored; a failed
                                    // store fails the whole Single.
                                    registrationDAO.setMidTierGuestId(newMidTierId)
                                        .andThen(Single.just(newMidTierId))
                                }
                        }
                } else {
                    // The stored id is returned with no call to createGuestUser.
                    Single.just(oldId)
                }
            }
}
