/*
 * Declares the promo deep-link entry point, which takes the link URI and a flag for requesting the
 * base URL from the API and yields a result record.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink

import android.net.Uri
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import rx.Single

interface OnPromoLinkDetectedUseCase {
    fun execute(uri: Uri, requestBaseUrlFromAPI: Boolean): Single<PromoDeepLinkResult>

    /**
     * The holder, throwable and gmt fields are nullable, so a result can lack link details.
     */
    data class PromoDeepLinkResult(
        val isSuccessful: Boolean,
        val isAutoLoginRequired: Boolean,
        val holder: PromoDeepLinkDetectedHolder?,
        val throwable: Throwable?,
        val gmt: String?
    )

    data class PromoDeepLinkDetectedHolder(
        val deepLink: String,
        val promoKey: String,
        val gmt: String?,
        val baseUrl: String,
        val token: String?,
        val userType: UserTypePermission
    )
}
