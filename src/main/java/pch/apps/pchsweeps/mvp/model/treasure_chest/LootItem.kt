/*
 * One loot entry: a type string, an untyped value and whether it was earned.
 */
package pch.apps.pchsweeps.mvp.model.treasure_chest

import com.google.gson.annotations.SerializedName

data class LootItem(
	@SerializedName("type") val type : String,
	@SerializedName("value") val value : Any,
	@SerializedName("earned") val earned : Boolean
)
