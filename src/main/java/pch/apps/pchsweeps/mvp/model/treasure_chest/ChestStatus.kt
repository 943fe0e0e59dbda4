/*
 * Gson data class for a treasure chest: status and type strings, a visit count and its loot
 * entries.
 */
package pch.apps.pchsweeps.mvp.model.treasure_chest

import com.google.gson.annotations.SerializedName

data class ChestStatus(
	@SerializedName("status") val status : String,
	@SerializedName("type") val type : String,
	@SerializedName("visit") val visit : Int,
	@SerializedName("loot") val loot : List<LootItem>
)
