/*
 * Holds a promo payload parsed by Gson, with each field left null when its JSON key is missing.
 */
package pch.apps.pchsweeps.mvp.model.promo

import com.google.gson.annotations.SerializedName

/**
 * Transaction promo data
 *
 */
data class TransactionData(
    @SerializedName("CP_PROMO_BDY")
    val body: String? = null,
    @SerializedName("CP_PROMO_HDR")
    val header: String? = null,
    @SerializedName("tokens")
    val tokens: String? = null,
    @SerializedName("CP_PROMO_BTN")
    val buttonLabel: String? = null,
    @SerializedName("CP_PROMO_ICON")
    val icon: String? = null
){
    /**
     * Only header, body and button label are required; tokens and icon may be null.
     */
    fun hasPopUpAttached(): Boolean{
        return header != null && body != null && buttonLabel != null
    }
}
