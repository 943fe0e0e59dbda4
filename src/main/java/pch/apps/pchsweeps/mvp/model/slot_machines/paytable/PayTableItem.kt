/*
 * One pay table entry: its pay rules, the sprite sheet, and the position of each symbol within
 * that sheet.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.paytable

import com.google.gson.annotations.SerializedName

data class PayTableItem(
	@field:SerializedName("payTables")
	val matches: List<PayTableMatch>?,
	@field:SerializedName("spriteSheet")
	val spriteSheet: SpriteSheet?,
	@field:SerializedName("spriteSheetSymbols")
	val symbolPositions: List<Position>?,
)
