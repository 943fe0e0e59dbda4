/*
 * Gson model whose auth field holds the ASAuthToken.
 */
package pch.apps.pchsweeps.persistence.authentication.model

import com.google.gson.annotations.SerializedName

data class ASAuthTokenResponse (
        @SerializedName("auth")
        val authToken: ASAuthToken)
