/*
 * Holds a campaign's media source and campaign code, both declared as non-null strings.
 */
package pch.apps.pchsweeps.mvp.model.promo

import com.google.gson.annotations.SerializedName

data class PromoData(
    @SerializedName("mediaSource") val mediaSource: String,
    @SerializedName("campaignCode") val campaignCode: String
)
