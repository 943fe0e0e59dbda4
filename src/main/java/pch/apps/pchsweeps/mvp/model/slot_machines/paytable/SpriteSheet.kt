/*
 * Sprite sheet image path plus the height and width of a single sprite, read by Gson.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.paytable

import com.google.gson.annotations.SerializedName

data class SpriteSheet(
	@field:SerializedName("imagePath")
	val imagePath: String?,
	@field:SerializedName("spriteHeight")
	val spriteHeight: Int,
	@field:SerializedName("spriteWidth")
	val spriteWidth: Int,
)
