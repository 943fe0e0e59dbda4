/*
 * Classifies an incoming URI as one of the Type values by testing its scheme and host against
 * string resources in a fixed order: the web-view scheme, then promo scheme and host pairs, then
 * the app scheme, then support scheme and host pairs, with NONE when nothing matches. The first
 * match wins, so a URI that fits both the promo and the support lists is PROMO.
 */
package pch.apps.pchsweeps.utils

import android.content.Context
import android.net.Uri
import pch.apps.pchsweeps.R
import timber.log.Timber

object DeepLinkUtils {

    fun resolveType(context: Context, uri: Uri): DeepLinkUtils.Type {
        Timber.d("Uri: %s\nScheme %s\nHost %s", uri, uri.scheme, uri.host)

        Timber.d("Promocode: %s", uri.getQueryParameter("promocode"))

        // A null scheme is compared as an empty string here and in every later check, and a null
        // host is handled the same way.
        when (uri.scheme.orEmpty()) {
            context.getString(R.string.uni_web_view_scheme) -> {
                return Type.UNI_WEB_VIEW
            }
        }

        val promoSchemes = listOf(context.getString(R.string.app_scheme), context.getString(R.string.https_scheme))
        val promoHosts = listOf(
            context.getString(R.string.production_host),
            context.getString(R.string.quality_host),
            context.getString(R.string.development_host),
            context.getString(R.string.release_host)
        )

        val promoVerifiedHosts = context.getString(R.string.host_name_pch)

        // The verified host is only accepted together with the app scheme
        if (promoSchemes.contains(uri.scheme ?: "") && promoHosts.toMutableList().apply { if (uri.scheme ?: "" == context.getString(R.string.app_scheme)) add(promoVerifiedHosts) }.contains(uri.host ?: "") ) {
            return Type.PROMO
        }

        if (uri.scheme ?: "" == context.getString(R.string.pch_app_scheme)) {
            return Type.PCH_APP
        }

        val supportSchemes = listOf(context.getString(R.string.app_scheme), context.getString(R.string.https_scheme))
        val supportHosts = listOf(context.getString(R.string.production_pch_host),
                context.getString(R.string.quality_pch_host),
                context.getString(R.string.development_pch_host),
                context.getString(R.string.release_pch_host),
                context.getString(R.string.csqa_pch_host),
                context.getString(R.string.dsqa_pch_host),
                context.getString(R.string.dev_pch_host))
        if (supportSchemes.contains(uri.scheme ?: "") && supportHosts.contains(uri.host ?: "")) {
            return Type.APP_SUPPORT
        }

        return Type.NONE
    }

    enum class Type {
        UNI_WEB_VIEW,
        PCH_APP,
        PROMO,
        APP_SUPPORT,
        NONE
    }
}
