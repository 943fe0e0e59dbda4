package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * Each code stays null when its key is absent from the response JSON.
 */
data class ValidationError(

    /**
     * Error code set when the supplied email requires additional verification.
     */
    @SerializedName("PSTSUP") val verifyEmailPSTSUP: String?,

    /**
     * Error code set when the IP address is blocked.
     */
    @SerializedName("PSTIP") val ipBlockPSTIP: String?,

    /**
     * General validation error code
     */
    @SerializedName("code") val code: String?

)
