/*
 * One winner record read from JSON, holding name, city and state strings, a raw integer score and
 * amount, and an amount string; every field may be null.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.yesterday_winner

import com.google.gson.annotations.SerializedName

class Scorer(
    @SerializedName("name")
    var name: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("state")
    var state: String?,
    @SerializedName("oat")
    var oat: String?,
    @SerializedName("gmt")
    var gmt: String?,
    @SerializedName("scoreRaw")
    var scoreRaw: Int?,
    @SerializedName("amountRaw")
    var amountRaw: Int?,
    @SerializedName("amount")
    var amount: String?
)
