/*
 * Groups an auth ticket, member details and registration, subscription and validation status
 * objects, each filled by Gson from the JSON key named in its annotation.
 */
package pch.apps.pchsweeps.mvp.model.registration

import com.google.gson.annotations.SerializedName
import pch.apps.pchsweeps.mvp.model.authentication.MemberDetailResponse
import pch.apps.pchsweeps.mvp.model.authentication.RegistrationStatusResponse
import pch.apps.pchsweeps.mvp.model.authentication.SubscriptionStatusResponse
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponses

/**
 * authTicket is the only var, so it can be replaced after parsing; the other four fields stay as
 * read.
 */
data class RegistrationResponse(
    @SerializedName("AuthTicket")
    var authTicket: String,
    @SerializedName("MemberDetails")
    val details: MemberDetailResponse,
    @SerializedName("RegistrationStatusResponses")
    val registrationStatusResponse: RegistrationStatusResponse,
    @SerializedName("SubscriptionStatusResponses")
    val subscriptionStatusResponse: SubscriptionStatusResponse,
    @SerializedName("ValidationResponses")
    val validationResponse: ValidationResponses
)
