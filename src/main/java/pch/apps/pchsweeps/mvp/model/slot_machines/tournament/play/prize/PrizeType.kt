/*
 * Gson model for a prize's category, giving its id, name and description, each nullable.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.prize

import com.google.gson.annotations.SerializedName

data class PrizeType(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?
)
