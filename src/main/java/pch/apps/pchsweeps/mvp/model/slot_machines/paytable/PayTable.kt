/*
 * Gson model of a pay table reply: an error code and its text, with items read from the "data"
 * key.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.paytable

import com.google.gson.annotations.SerializedName

data class PayTable(
	@field:SerializedName("errorCode")
	val errorCode: Int,
	@field:SerializedName("errorDescription")
	val errorDescription: String?,
	@field:SerializedName("data")
	val items: List<PayTableItem>?,
)
