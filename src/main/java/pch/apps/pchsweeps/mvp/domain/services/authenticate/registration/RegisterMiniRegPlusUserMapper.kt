/*
 * Converts the wrapped reply of a mini reg plus sign-up into a RegistrationResult for
 * RegisterMiniRegPlusUserFunction.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.persistence.authentication.RegistrationWrapper

object RegisterMiniRegPlusUserMapper:Function<RegistrationWrapper<*>, RegistrationResult> {
    override fun apply(wrapper: RegistrationWrapper<*>): RegistrationResult {
        // Null data still yields a result that carries only the validation error.
        val data = wrapper.data as UserSessionResponse?
        return RegistrationResult(data?.authTicket, data?.details, wrapper.validationError)
    }
}
