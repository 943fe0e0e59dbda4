/*
 * Gson model of one subscription code and its mailable flag; either may come back null.
 */
package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

class SubscriptionStatusResponse(
    @SerializedName("SubscriptionCode")
    val subscriptionCode: String? = null,
    @SerializedName("IsMailable")
    val isMailable: Boolean? = null
)
