/*
 * Extracts the verified email address from the reply for RegistrationServiceImpl.verifyEmail.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.model.authentication.verify_email.VerifyEmailResponse

object VerifyEmailMapper:Function<VerifyEmailResponse, String>{
    /**
     * A null email throws, failing the stream.
     */
    override fun apply(response: VerifyEmailResponse): String = response.email!!

}
