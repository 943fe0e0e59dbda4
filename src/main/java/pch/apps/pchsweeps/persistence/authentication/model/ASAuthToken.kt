/*
 * Gson model of a token and its expiry text, both defaulting to empty strings.
 */
package pch.apps.pchsweeps.persistence.authentication.model

import com.google.gson.annotations.SerializedName

data class ASAuthToken (
        @SerializedName("token")
        val token: String = "",
        @SerializedName("expires_at")
        val expiration: String = "")
