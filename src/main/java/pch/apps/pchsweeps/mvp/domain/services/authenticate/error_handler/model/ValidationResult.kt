/*
 * Pass or fail flag with an optional list of Error items that defaults to null.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model

data class ValidationResult(
    val passedValidation: Boolean,
    val errorList: List<Error>? = null
)
