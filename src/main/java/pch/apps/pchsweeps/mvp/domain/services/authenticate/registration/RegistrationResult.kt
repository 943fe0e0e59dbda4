/*
 * Holds the outcome of a registration call, where any of the fields may be null.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

import pch.apps.pchsweeps.mvp.model.authentication.ValidationError
import pch.apps.pchsweeps.mvp.model.authentication.login.Details

data class RegistrationResult(
    val authTicket: String?,
    val memberDetailResponse: Details?,
    val validationError: ValidationError?
)
