/*
 * Wraps one promo transaction and exposes its response data as pop-up fields and tokens, each null
 * when the data is absent. The icon path is joined to a base URL set through setBaseUrlForAssets,
 * which CheckPromoResponse calls for each transaction.
 */
package pch.apps.pchsweeps.mvp.model.promo

import com.google.gson.annotations.SerializedName

data class PromoTransaction(
    @SerializedName("transactionType") private val transactionType: String? = null,
    @SerializedName("responseData") private val responseData: TransactionData? = null
) {
    /**
     * It is not a constructor property, so equals, hashCode and copy ignore it.
     */
    private var baseUrl: String? = null

    fun setBaseUrlForAssets(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    fun hasPopUp(): Boolean {
        return responseData != null && responseData.hasPopUpAttached()
    }

    // The icon is only resolvable once a base URL for assets has been set
    fun getPopUpIcon(): String? {
        return if (responseData != null && responseData.icon != null && !baseUrl.isNullOrEmpty()) {
            // The strings are joined directly with no separator: base "cdn/" and icon "i.png" give
            // "cdn/i.png".
            baseUrl + responseData.icon
        } else null
    }

    fun getPopUpBody(): String? {
        return responseData?.body
    }

    fun getPopUpButtonLabel(): String? {
        return responseData?.buttonLabel
    }

    fun getPopUpHeader(): String? {
        return responseData?.header
    }

    fun getTokens(): String? {
        return responseData?.tokens
    }
}
