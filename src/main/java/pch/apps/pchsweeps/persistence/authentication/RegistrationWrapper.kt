/*
 * Pairs optional response data with an optional validation error; both default to null.
 */
package pch.apps.pchsweeps.persistence.authentication

import pch.apps.pchsweeps.mvp.model.authentication.ValidationError

data class RegistrationWrapper<out T>(val data: T? = null,
                                      val validationError: ValidationError? = null)
