/*
 * Holds one feed event that Gson fills from capitalized JSON keys; only amount is non-nullable.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.life_feed

import com.google.gson.annotations.SerializedName

data class LifeFeedItem (
    @SerializedName("EventName") val eventName: String?,
    @SerializedName("UserName") val userName: String?,
    @SerializedName("Amount") val amount: Int,
    @SerializedName("Timestamp") val timestamp: Int?
)
