package pch.apps.pchsweeps.mvp.model.slot_machines.paytable

import com.google.gson.annotations.SerializedName

// Position in the sprite sheet, for a particular slot machine item
data class Position(
	@field:SerializedName("positionX")
	val x: Int,
	@field:SerializedName("positionY")
	val y: Int,
)
