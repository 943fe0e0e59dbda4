/*
 * Declares the analytics contract: Completable-returning calls for user data, first-open tracking
 * and session cleanup, plus fire-and-forget event and profile updates whose boolean flags pick
 * which backends receive them.
 */
package pch.apps.pchsweeps.mvp.domain.services.analytics

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

/**
 * The app's analytics front: session data, first-open tracking and the AppsFlyer user attributes.
 */
interface AnalyticsManagerEngine {

    /**
     * Returns an RxJava 1 Completable, unlike the io.reactivex ones below, so callers must
     * subscribe with the matching library.
     */
    fun setAnalyticsUserData(userType: UserTypePermission, segments: List<String>?, questionnaireSurvey: Boolean, featureEnabled: Boolean?): rx.Completable

    fun saveAppsFlyerUserAttributes(isGuest: Boolean, gmt: String, attributes: Map<String, Any>)

    fun trackFirstOpenOfDay(firstOpen: Boolean): Completable

    fun deleteAnalyticsSessionData(): Completable

    fun trackEventWithParams(eventName: String, params: Map<String, Any?>, sendFlurry: Boolean, sendMixPanel: Boolean,
                             sendLeanPlum: Boolean, sendAppsFlyer: Boolean, monetized: Boolean)

    fun updateUserProfile(isGuest: Boolean, gmt: String, profile: Map<String, Any>, sendAppsFlyer: Boolean, optedIn: Boolean?)

    enum class MONETIZATION_TRACKERS {
        LEANPLUM,
        APPSFLYER
    }

    enum class CPMS {
        APPNEXUS,
        MOPUB_INTERSTIAL,
        MOPUB_REWARDED
    }
}
