/*
 * Gson model pairing a claim code with a claim URL, either possibly null.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.prize

import com.google.gson.annotations.SerializedName

data class ClaimInformation(
    @SerializedName("claimCode")
    val claimCode: String?,
    @SerializedName("claimUrl")
    val claimUrl: String?
)
