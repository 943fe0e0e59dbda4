/*
 * Result holder: installTime and result are required, and every other field, including
 * signInError, defaults to null.
 */
package pch.apps.pchsweeps.mvp.domain.services.analytics.model

data class AppsFlyerResult(
    val originalSource: String? = null,
    val originalSourceCampaign: String? = null,
    val ssoPromo: String? = null,
    val gmt :String? = null,
    val signInError : Throwable? = null,
    val installTime :String?,
    val result: Int
)
