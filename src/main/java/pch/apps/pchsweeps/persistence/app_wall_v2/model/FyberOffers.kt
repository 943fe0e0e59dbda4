/*
 * Holds one offers response parsed by Gson; each SerializedName gives the JSON key, and the
 * information and offers fields nest further parsed types.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2.model

import com.google.gson.annotations.SerializedName

data class FyberOffers(
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String,
    @SerializedName("count") val count: Int,
    @SerializedName("pages") val pages: Int,
    @SerializedName("information") val information: FyberOffersInfo,
    @SerializedName("offers") val offers: List<FyberOffer>
)
