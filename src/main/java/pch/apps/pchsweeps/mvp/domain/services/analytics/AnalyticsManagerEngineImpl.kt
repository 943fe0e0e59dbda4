/*
 * Sends the app's analytics events and user properties to Mixpanel through MixPanelHelper and to
 * the AppsFlyer SDK, and works out ad CPMs from the app-load monetization settings. Every logEvent
 * overload, and trackEventWithParams, ends in the seven-flag logEvent. initialize() and
 * setAnalyticsUserData return RxJava 1 types while the other Rx methods return RxJava 2 types, and
 * each does its work only when subscribed.
 */
package pch.apps.pchsweeps.mvp.domain.services.analytics

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sends the app's events and user data to Mixpanel and AppsFlyer. PCHApp initialises it and then
 * starts it; the log services reach it through [logEvent] and [AnalyticsManagerEngine.trackEventWithParams].
 */
class AnalyticsManagerEngineImpl(
    val application: Application,
    val appLoadManager: AppLoadManager,
    val appPref: AppPref,
    val advertisingIdClientHelper: AdvertisingIdClientHelper,
    val gson: Gson,
    val myTrueTime: MyTrueTime
) : AnalyticsManagerEngine {

    val mixPanelHelper = MixPanelHelper()

    /**
     * Looked up on every access; AppsFlyerLib.getInstance() returns the SDK's one shared instance,
     * so all calls here act on the same AppsFlyer state.
     */
    private val appsFlyer: AppsFlyerLib
        get() = AppsFlyerLib.getInstance()

    fun initialize(): rx.Single<Boolean> = rx.Single.fromCallable {
        mixPanelHelper.init(application)
        true
    }

    /**
     * On a first start (restart false), the SDK is initialised with the key and then told to start
     * tracking. On a restart only startTracking runs, so init is not repeated.
     */
    fun start(restart: Boolean): Completable = Completable.fromAction {
        if (!restart) initAppsFlyerEngine()
        appsFlyer.startTracking(application)
    }

    /**
     * Skipped while the app load gave no AppsFlyer key.
     */
    fun initAppsFlyerEngine() {
        // Any null link in the chain, from a missing app load to a missing key, returns before
        // init, and start() still calls startTracking afterwards. No conversion listener is
        // passed.
        val key = appLoadManager.gameData?._appData?._appsFlyerAndroidKey ?: return
        appsFlyer.init(key, null, application)
    }

    /**
     * Mixpanel, AppsFlyer and Leanplum flags; Leanplum has no SDK in this build, so its events are
     * only written to the log.
     */
    fun logEvent(eventName: String, params: Map<String, Any?>?, sendMixPanel: Boolean, sendFlurry: Boolean,
                 sendAppsFlyer: Boolean, sendLeanPlum: Boolean, monetized: Boolean) {
        @Suppress("UNCHECKED_CAST")
        if (sendMixPanel) mixPanelHelper.trackEvent(eventName, params as Map<String, Any>?)
        // AppsFlyer gets an empty map when params is null, while Mixpanel receives the null.
        if (sendAppsFlyer) appsFlyer.trackEvent(application, eventName, params ?: emptyMap())
        // Flurry and monetized events, like Leanplum ones, reach only this debug log; an event
        // with every flag false is sent nowhere.
        if (sendLeanPlum || sendFlurry || monetized) Timber.tag("Analytics").d("%s %s", eventName, params)
    }

    fun logEvent(eventName: String, sendMixPanel: Boolean, sendFlurry: Boolean, sendAppsFlyer: Boolean, sendLeanPlum: Boolean) =
        logEvent(eventName, null, sendMixPanel, sendFlurry, sendAppsFlyer, sendLeanPlum, false)

    fun logEvent(eventName: String, value: String, sendMixPanel: Boolean, sendFlurry: Boolean, sendAppsFlyer: Boolean, sendLeanPlum: Boolean) =
        logEvent(eventName, mapOf("value" to value), sendMixPanel, sendFlurry, sendAppsFlyer, sendLeanPlum, false)

    /**
     * Marks the event as monetized and puts the amount under "value", replacing any "value"
     * already in params; a null amount becomes 0.0. For example, params {"unit": "a", "value": 5}
     * with amount 2.5 give {"unit": "a", "value": 2.5}.
     */
    fun logEvent(eventName: String, amount: Double?, sendMixPanel: Boolean, sendFlurry: Boolean, sendAppsFlyer: Boolean,
                 sendLeanPlum: Boolean, params: Map<String, Any>?) =
        logEvent(eventName, (params ?: emptyMap()) + ("value" to (amount ?: 0.0)), sendMixPanel, sendFlurry, sendAppsFlyer, sendLeanPlum, true)

    /**
     * The interface orders the flags Flurry, Mixpanel, Leanplum, AppsFlyer, while logEvent orders
     * them Mixpanel, Flurry, AppsFlyer, Leanplum. They are passed by position here, so keep both
     * lists in step when changing either one.
     */
    override fun trackEventWithParams(eventName: String, params: Map<String, Any?>, sendFlurry: Boolean, sendMixPanel: Boolean,
                                      sendLeanPlum: Boolean, sendAppsFlyer: Boolean, monetized: Boolean) =
        logEvent(eventName, params, sendMixPanel, sendFlurry, sendAppsFlyer, sendLeanPlum, monetized)

    fun unregisterSuperProperty(name: String) = mixPanelHelper.mMixPanel.unregisterSuperProperty(name)

    /**
     * The CPM and tier name of an ad: AppNexus has one CPM, MoPub ads take the tier that lists the
     * ad unit, else the default tier. AppsFlyer gets the CPM times the AppsFlyer multiplier.
     */
    fun getCpmAndTier(cpms: AnalyticsManagerEngine.CPMS, adUnit: String,
                      tracker: AnalyticsManagerEngine.MONETIZATION_TRACKERS): Pair<Double, String> {
        val manager = appLoadManager.monetizationManager ?: return Pair(0.0, "")
        // The first tier whose ad units include adUnit wins; if the tier list is null or no tier
        // matches, the default tier is used. A tier is picked for AppNexus too, but its name is
        // dropped below.
        val tier = manager.moPubInterstitialTiers?.firstOrNull { it.adUnits.contains(adUnit) } ?: manager.mopubDefaultTier
        val cpm = when (cpms) {
            AnalyticsManagerEngine.CPMS.APPNEXUS -> manager.appNexusCPM
            // CPMs are held as strings; a missing tier, a missing CPM or text that does not parse
            // as a number gives 0.0.
            AnalyticsManagerEngine.CPMS.MOPUB_INTERSTIAL -> tier?.cpmInterstitial?.toDoubleOrNull() ?: 0.0
            AnalyticsManagerEngine.CPMS.MOPUB_REWARDED -> tier?.cpmRewarded?.toDoubleOrNull() ?: 0.0
        }
        val tierName = if (cpms == AnalyticsManagerEngine.CPMS.APPNEXUS) "" else tier?.name ?: ""
        // For example, a rewarded tier with CPM "1.5" and an AppsFlyer multiplier of 2 give (3.0,
        // tier name) for the AppsFlyer tracker and (1.5, tier name) for any other tracker. The
        // multiplier applies to the AppNexus CPM as well.
        return if (tracker == AnalyticsManagerEngine.MONETIZATION_TRACKERS.APPSFLYER) Pair(cpm * manager.appsFlyerMultiplier, tierName)
        else Pair(cpm, tierName)
    }

    fun optInRevenueMultiplier(): Int = appLoadManager.monetizationManager?.appsFlyerMultiplier ?: 1

    override fun setAnalyticsUserData(userType: UserTypePermission, segments: List<String>?, questionnaireSurvey: Boolean,
                                      featureEnabled: Boolean?): rx.Completable = rx.Completable.fromAction {
        val properties = hashMapOf<String, Any>("RegLevel" to userType.toString(), "QuestionnaireSurvey" to questionnaireSurvey)
        // Segments are joined with commas, so ["a", "b"] becomes "a,b". A null list, like a null
        // featureEnabled, leaves that property unregistered.
        segments?.let { properties["Segments"] = it.joinToString(",") }
        featureEnabled?.let { properties["FeatureEnabled"] = it }
        mixPanelHelper.mMixPanel.registerSuperPropertiesMap(properties)
    }

    override fun saveAppsFlyerUserAttributes(isGuest: Boolean, gmt: String, attributes: Map<String, Any>) {
        // Guests get no customer id; for everyone else the gmt value becomes the customer id. The
        // attributes are copied into a new HashMap before they are handed over.
        if (!isGuest) appsFlyer.setCustomerUserId(gmt)
        appsFlyer.setAdditionalData(HashMap(attributes))
    }

    override fun updateUserProfile(isGuest: Boolean, gmt: String, profile: Map<String, Any>, sendAppsFlyer: Boolean, optedIn: Boolean?) {
        val mixPanel = mixPanelHelper.mMixPanel
        if (!isGuest) {
            mixPanel.identify(gmt)
            mixPanel.people.identify(gmt)
        }
        // OptedIn is added only for Mixpanel and only when it is known; AppsFlyer below receives
        // the profile without it. Guests are not identified, so their properties go to whatever
        // identity Mixpanel already holds.
        mixPanel.people.setMap(if (optedIn == null) profile else profile + ("OptedIn" to optedIn))
        if (sendAppsFlyer) saveAppsFlyerUserAttributes(isGuest, gmt, profile)
    }

    /**
     * Keeps the day of the first open, and tells Mixpanel whether this open is the day's first.
     */
    override fun trackFirstOpenOfDay(firstOpen: Boolean): Completable = Completable.fromAction {
        // Only the first open of a day stores the date, written as year-month-day with Locale.US
        // so the digits do not change with the device language. The super property is registered
        // either way.
        if (firstOpen) appPref.setFirstTimeOpenOfTheDay(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myTrueTime.now()))
        mixPanelHelper.registerSuperProperty("FirstOpenOfDay", firstOpen)
    }

    override fun deleteAnalyticsSessionData(): Completable = Completable.fromAction {
        mixPanelHelper.mMixPanel.clearSuperProperties()
        mixPanelHelper.mMixPanel.reset()
    }
}
