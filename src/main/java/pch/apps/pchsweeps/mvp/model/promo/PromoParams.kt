/*
 * Optional activity parameters; launchId stays private, while contentId and location feed
 * PromoActivity's getters.
 */
package pch.apps.pchsweeps.mvp.model.promo

import com.google.gson.annotations.SerializedName

data class PromoParams(
    @SerializedName("launch_id") private val launchId: String? = null,
    @SerializedName("cid") val contentId: String? = null,
    @SerializedName("location") val location: String? = null
)
