package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * A status or error code, with its message and the form field it is about.
 */
class ErrorResponse(
    @SerializedName("Code")
    val code: Int = 0,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("FieldCode")
    val fieldCode: Int = 0
)
