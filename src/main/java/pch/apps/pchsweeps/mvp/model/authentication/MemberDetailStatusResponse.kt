package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the member and subscriptions part of a login or registration response.
 */
class MemberDetailStatusResponse(
    @SerializedName("MemberDetailResponse")
    val memberDetailResponse: MemberDetailResponse,
    @SerializedName("SubscriptionStatusResponses")
    val subscriptionStatusResponses: List<SubscriptionStatusResponse>? = null
)
