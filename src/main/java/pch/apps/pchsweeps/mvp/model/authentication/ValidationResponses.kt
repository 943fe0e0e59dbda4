package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the server's validation of a registration, login or password request.
 */
class ValidationResponses(
    @SerializedName("IsValid")
    val isValid: Boolean = false,
    @SerializedName("FieldOrDatabaseValidationResponse")
    val fieldOrDatabaseValidationResponse: ValidationResponse,
    @SerializedName("AddressValidationResponse")
    val addressValidationResponse: ValidationResponse? = null,
    @SerializedName("EmailValidationResponse")
    val emailValidationResponse: ValidationResponse? = null,
    @SerializedName("AddressSuggestions")
    val addressSuggestions: Array<AddressWrapper>? = null,
    @SerializedName("EmailSuggestions")
    val emailSuggestions: Array<String>? = null
)
