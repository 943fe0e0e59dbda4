/*
 * Describes the app and placement an offers response was served for: app name and numeric id,
 * placement id, currency settings, country, language and support URL.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2.model

import com.google.gson.annotations.SerializedName

data class FyberOffersInfo(
    @SerializedName("app_name") val appName: String,
    @SerializedName("appid") val appId: Int,
    @SerializedName("placement_id") val placementId: String,
    @SerializedName("virtual_currency") val virtualCurrency: String,
    @SerializedName("virtual_currency_sale_enabled") val virtualCurrencySaleEnable: Boolean,
    @SerializedName("country") val country: String,
    @SerializedName("language") val language: String,
    @SerializedName("support_url") val supportUrl: String
)
