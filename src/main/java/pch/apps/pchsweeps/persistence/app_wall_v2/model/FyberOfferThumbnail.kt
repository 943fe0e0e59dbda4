/*
 * Holds an offer's low- and high-resolution thumbnail strings from JSON.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2.model

import com.google.gson.annotations.SerializedName

data class FyberOfferThumbnail(
    @SerializedName("lowres")val lowRes:String,
    @SerializedName("hires")val hiRes:String,
)
