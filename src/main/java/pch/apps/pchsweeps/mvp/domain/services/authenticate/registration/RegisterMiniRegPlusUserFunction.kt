package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import io.reactivex.functions.Function

//registers a mini reg plus user against the given MidTier guest id
class RegisterMiniRegPlusUserFunction(
    private val service: RegistrationServiceImpl,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String
) : Function<Int, Any> {
    /**
     * Returns the mapped result of registerMini, typed only as Any, so callers must cast it.
     */
    override fun apply(midTierGuestId: Int): Any =
        service.registrationDAO.registerMini(email, password, firstName, lastName, midTierGuestId)
            .map(RegisterMiniRegPlusUserMapper)
}
