package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * One section of [ValidationResponses]: its status and the errors found in it.
 */
class ValidationResponse(
    @SerializedName("StatusResponse")
    val statusResponse: ErrorResponse,
    @SerializedName("Responses")
    val responses: Array<ErrorResponse>,
    @SerializedName("FailureFieldCodes")
    val failureFieldCodes: Array<Int>? = null
)
