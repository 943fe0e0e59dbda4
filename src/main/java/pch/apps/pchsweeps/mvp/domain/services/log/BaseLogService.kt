/*
 * Sends analytics events through an AnalyticsManagerEngine and keeps Mixpanel promo attribution
 * current. trackPromo registers promo fields as Mixpanel super properties and stamps a shared
 * promo timestamp. logEvent checks that stamp before each event, clears the promo fields once 30
 * minutes pass with no events, then forwards the event with per-backend flags. Several methods
 * cast the engine to AnalyticsManagerEngineImpl to reach Mixpanel directly, so any other engine
 * implementation fails those casts.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.MPLog
import org.json.JSONException
import org.json.JSONObject
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

open class BaseLogService(private val appLoadManager: AppLoadManager,
                          val analyticsManager: AnalyticsManagerEngine,
                          private val trueTime: MyTrueTime) {

    /**
     * The internal code is the identifier string for each location, readable anywhere in the
     * module.
     */
    enum class CentralBusinessLocationType private constructor(internal val code: String) {
        PCH_APP("PCHAPP"),
        SLOTS_APP("SLOTSAPP"),
        PCH_APP_LITE("PCHAPPLITE")
    }

    fun registerSuperProperties(properties: Map<String, Any?>) {
        (analyticsManager as AnalyticsManagerEngineImpl).mixPanelHelper.mMixPanel.registerSuperPropertiesMap(properties)
    }

    /**
     * Falls back to true when game data or any nested config level is null, so Leanplum counts as
     * enabled until config says otherwise.
     */
    val isLeanplumEnabled: Boolean
        get() = appLoadManager.gameData?._appData?._v26_Config?._general?.leanplumEnabled ?: true

    fun incrementPeopleProperty(property: String, change: Double) {
        val mixPanel = (analyticsManager as AnalyticsManagerEngineImpl).mixPanelHelper.mMixPanel
        // Skipped while the user has opted out of tracking
        if (!mixPanel.hasOptedOutTracking()) {
            val changes = hashMapOf<String, Double>(property to change)
            mixPanel.people.increment(changes)
        }
    }

    fun trackPromo(promoProperties: PromoProperties?) {
        val superProperties = hashMapOf<String, Any>()

        // Each field is added only when non-null and non-empty, and a null promoProperties
        // registers an empty map. Only a promo key restarts the 30-minute promo window.
        if (promoProperties?.promoKey?.isNotEmpty() == true) {
            superProperties["PromoKey"] = promoProperties.promoKey
            lastPromoTimestamp = trueTime.now().time
        }

        if (promoProperties?.promoContent?.isNotEmpty() == true) {
            superProperties["PromoContent"] = promoProperties.promoContent
        }

        if (promoProperties?.promoMediaSource?.isNotEmpty() == true) {
            superProperties["PromoMediaSource"] = promoProperties.promoMediaSource
        }

        if (promoProperties?.promoCampaignCode?.isNotEmpty() == true) {
            superProperties["PromoCampaignCode"] = promoProperties.promoCampaignCode
        }

        registerSuperProperties(superProperties)
    }

    /**
     * With the stamp cleared, the next logEvent measures the gap from 0, so it takes the reset
     * branch.
     */
    fun resetPromoTimestamp() {
        lastPromoTimestamp = null
    }

    fun logEvent(eventTrackable: EventTrackable,
                 params: Map<String, Any?>,
                 sendMixPanel: Boolean = true,
                 sendAppsFlyer: Boolean = true,
                 sendLeanPlum: Boolean = false) {
        // A null stamp counts as 0. Example: a stamp of 1,000,000 and a now of 2,900,000 give
        // 1,900,000 ms, which is over 1,800,000, so the promo fields reset.
        val diffStamp = trueTime.now().time - (lastPromoTimestamp ?: 0)

        if (diffStamp >= 1800000) {
            // Time passed 30 minutes reset Promo Properties
            val engine = analyticsManager as AnalyticsManagerEngineImpl
            // Attribution falls back to Organic instead of being removed, while the other three
            // promo fields are unregistered.
            engine.mixPanelHelper.registerSuperProperty("PromoMediaSource", "Organic")
            engine.unregisterSuperProperty("PromoKey")
            engine.unregisterSuperProperty("PromoCampaignCode")
            engine.unregisterSuperProperty("PromoContent")
            // Both branches refresh the stamp, so the window slides: promo fields survive as long
            // as events arrive less than 30 minutes apart.
            lastPromoTimestamp = trueTime.now().time
        } else {
            lastPromoTimestamp = trueTime.now().time
        }

        // With Leanplum enabled, sendLeanPlum and sendAppsFlyer are ignored and false is passed in
        // their places, so only sendMixPanel is honoured.
        if (isLeanplumEnabled) {
            analyticsManager.trackEventWithParams(
                    eventTrackable.eventName,
                    params,
                    false,
                    sendMixPanel,
                    false,
                    false,
                    true)
        } else {
            analyticsManager.trackEventWithParams(
                    eventTrackable.eventName,
                    params,
                    false,
                    sendMixPanel,
                    sendLeanPlum,
                    sendAppsFlyer,
                    true)
        }
    }

    companion object {
        /**
         * It lives in the companion, so every BaseLogService instance and subclass shares one
         * stamp.
         */
        private var lastPromoTimestamp: Long? = null
    }
}
