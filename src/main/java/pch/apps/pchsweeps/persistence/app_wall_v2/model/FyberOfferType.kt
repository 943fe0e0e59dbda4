/*
 * Holds one offer type's Int id and readable text from JSON.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2.model

import com.google.gson.annotations.SerializedName

data class FyberOfferType(
    @SerializedName("offer_type_id")val id:Int,
    @SerializedName("readable")val readable:String
)
