/*
 * Session data that nests PersonalUserSessionProperties; only the original media source, the
 * original campaign and the segments may be null.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.model

data class UserSessionData(
    val gmt: String,
    val oat: String,
    val subscriptions: String,
    val regLevel: String,
    val isDoNotSell: Boolean,
    val originalMediaSource: String?,
    val originalCampaign: String?,
    val personalUserData: PersonalUserSessionProperties,
    val segments: String?
)
