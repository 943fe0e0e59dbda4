/*
 * One pay rule, pairing a pay value with a match count and an optional markup type string.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.paytable

import com.google.gson.annotations.SerializedName

data class PayTableMatch(
	@field:SerializedName("pay")
	val pay: Int,
	@field:SerializedName("matchCount")
	val matchCount: Int,
	@field:SerializedName("markupType")
	val markupType: String?,
)
