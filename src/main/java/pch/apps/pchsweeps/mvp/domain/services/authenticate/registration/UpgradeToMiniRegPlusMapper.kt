/*
 * Maps a wrapped upgrade-to-mini-reg-plus reply into a RegistrationResult.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.persistence.authentication.RegistrationWrapper

object UpgradeToMiniRegPlusMapper:Function<RegistrationWrapper<*>, RegistrationResult> {
    override fun apply(response: RegistrationWrapper<*>): RegistrationResult {
        // Data of another non-null type makes this cast throw, and null data yields a result
        // holding only the validation error.
        val data = response.data as UserSessionResponse?
        return RegistrationResult(data?.authTicket, data?.details, validationError = response.validationError)
    }
}
