package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the registration/details response: the member and the subscriptions.
 */
class UserDetails(
    @SerializedName("MemberDetailResponse")
    val memberDetailResponse: MemberDetailResponse? = null,
    @SerializedName("SubscriptionStatusResponses")
    val subscriptionStatusResponses: List<SubscriptionStatusResponse>? = null
)
