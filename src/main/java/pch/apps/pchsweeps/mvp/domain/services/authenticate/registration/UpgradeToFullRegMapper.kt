/*
 * Maps a wrapped upgrade-to-full-registration reply into a RegistrationResult, built the same way
 * as the other registration mappers.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.persistence.authentication.RegistrationWrapper

object UpgradeToFullRegMapper:Function<RegistrationWrapper<*>, RegistrationResult> {
    override fun apply(wrapper: RegistrationWrapper<*>) =
        (wrapper.data as UserSessionResponse?)
            .let {
                // Null data leaves ticket and details null, while the validation error is always
                // copied.
                RegistrationResult(
                    it?.authTicket,
                    it?.details,
                    validationError = wrapper.validationError
                )
            }
}
