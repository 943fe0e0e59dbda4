/*
 * Describes one launch activity from a promo reply. A raw type string is mapped to an enum, and
 * optional parameters expose a content id and a deep link location. Types that are missing or
 * don't match become UNKNOWN.
 */
package pch.apps.pchsweeps.mvp.model.promo

import com.google.gson.annotations.SerializedName

data class PromoActivity(
    @SerializedName("type") private val typeStr: String? = null,
    @SerializedName("params") private val params: PromoParams? = null
) {

    fun getType(): Type {
        // Matching is exact, so null or a differently cased value such as "Deeplink" yields
        // UNKNOWN.
        return when (typeStr) {
            TypeCons.TYPE_DEEP_LINK -> Type.DEEP_LINK
            TypeCons.TYPE_LAUNCH_GAME -> Type.LAUNCH_GAME
            TypeCons.TYPE_FEATURE -> Type.FEATURE
            else -> Type.UNKNOWN
        }
    }

    val contentPath: String?
        get() = params?.contentId

    fun getDeepLinkLocation(): String? {
        return params?.location
    }

    enum class Type {
        DEEP_LINK, FEATURE, LAUNCH_GAME, UNKNOWN
    }

    object Location {

        const val MANDATE_PASSWORD = "mandate_password"
        const val VERIFY_EMAIL = "verify_email"

    }

    private object TypeCons {
        // deep link type
        const val TYPE_DEEP_LINK = "deeplink"

        // feature type
        const val TYPE_FEATURE = "feature"

        // launch game type
        const val TYPE_LAUNCH_GAME = "launchGame"
    }
}
