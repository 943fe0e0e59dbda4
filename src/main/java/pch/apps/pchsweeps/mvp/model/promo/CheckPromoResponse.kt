/*
 * Models a promo check reply that Gson fills in: an error code and text, launch activities,
 * transactions and campaign data. The asset base URL is pushed down to the transactions, and the
 * promo key can be replaced after parsing.
 */
package pch.apps.pchsweeps.mvp.model.promo

import com.google.gson.annotations.SerializedName

data class CheckPromoResponse(

    @SerializedName("errorCode") val errorCode: Int = 0,
    @SerializedName("errorDescription") val errorDescription: String? = null,
    @SerializedName("launchActivities") val activities: List<PromoActivity> = ArrayList(),
    @SerializedName("transactions") val transactions: List<PromoTransaction> = ArrayList(),
    @SerializedName("promodata") val promoData: PromoData? = null,
    val isInvalid: Boolean = false,
    var promoKey: String = ""
) {

    /**
     * Hands the same base URL to every transaction so their pop-up icons can resolve; an empty
     * list changes nothing.
     */
    fun setBaseUrlForAssets(baseUrl: String) {
        transactions.forEach { it.setBaseUrlForAssets(baseUrl) }
    }

    fun updatePromoKey(newVal: String) {
        promoKey = newVal
    }

    companion object {
        const val ERROR_INVALID_PROMO = 201
        const val ERROR_GMT_MISSING = 100
        const val ERROR_UPGRADE_TO_MINIREG = 206
        const val ERROR_VALIDATION = 101
    }
}
