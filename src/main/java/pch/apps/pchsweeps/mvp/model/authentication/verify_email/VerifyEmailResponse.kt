/*
 * Holds the email verification reply that Gson reads from JSON, and each field is null when its
 * key is absent.
 */
package pch.apps.pchsweeps.mvp.model.authentication.verify_email

import com.google.gson.annotations.SerializedName

data class VerifyEmailResponse(
        @SerializedName("GlobalMemberToken")
        val gmt: String?,

        @SerializedName("EmailHash")
        val emailHashed: String?,

        @SerializedName("Email")
        val email: String?
)
