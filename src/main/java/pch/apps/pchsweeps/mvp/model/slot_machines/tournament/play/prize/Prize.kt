/*
 * Gson model for a won prize. Each field maps to the JSON key of the same name and stays null when
 * that key is missing.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.prize

import com.google.gson.annotations.SerializedName

class Prize {
    /**
     * A claim code can arrive both here and inside claimInformation, and the two are kept
     * separately.
     */
    @SerializedName("claimCode")
    var claimCode: String? = null

    @SerializedName("claimInformation")
    var claimInformation: ClaimInformation? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("dollarValue")
    var dollarValue: Int? = null

    /**
     * Typed Any, so Gson stores whatever JSON type arrives; timeWon works the same way.
     */
    @SerializedName("id")
    var id: Any? = null

    @SerializedName("imageUrlPhone")
    var imageUrlPhone: String? = null

    @SerializedName("imageUrlTablet")
    var imageUrlTablet: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("prizeType")
    var prizeType: PrizeType? = null

    @SerializedName("prizeValue")
    var prizeValue: Int? = null

    @SerializedName("redeemUrl")
    var redeemUrl: String? = null

    @SerializedName("timeWon")
    var timeWon: Any? = null
}
