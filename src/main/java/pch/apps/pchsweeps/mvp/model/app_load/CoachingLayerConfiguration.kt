/*
 * Holds a coaching layer's order string, which Gson reads from the "Order" JSON key.
 */
package pch.apps.pchsweeps.mvp.model.app_load

import com.google.gson.annotations.SerializedName

data class CoachingLayerConfiguration(
    @SerializedName("Order")
    val order: String
)
