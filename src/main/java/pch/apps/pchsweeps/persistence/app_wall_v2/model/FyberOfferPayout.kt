/*
 * Holds an offer's payout time as amount and readable strings.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2.model

import com.google.gson.annotations.SerializedName

data class FyberOfferPayout(
    @SerializedName("amount")val amount:String,
    @SerializedName("readable")val readable:String,
)
