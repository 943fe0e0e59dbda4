/*
 * Turns ad lifecycle moments (request, cache, attempt, start, engage, complete, error, failover)
 * and rewarded-modal choices into analytics events. Each method returns a lazy Completable that
 * does nothing until subscribed and runs again on every subscription. The ad methods copy the map
 * from buildAdBaseProperties and, when provider data is non-null, merge in
 * buildProviderProperties. They then add call-site keys such as Content, ActionName and CBL and
 * pass the map to the inherited logEvent with a private EventTypes value. Six methods also bump a
 * per-user counter through the inherited incrementPeopleProperty, always before logEvent.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.ad

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService.CentralBusinessLocationType
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.ProviderData
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * The three dependencies go straight to BaseLogService, which supplies logEvent and
 * incrementPeopleProperty; this class keeps no fields or state of its own.
 */
class AdLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime): BaseLogService(appLoadManager, analyticsManagerEngine,myTrueTime),
    AdLogService {

    /**
     * The counter is bumped before the map is built. If a later step throws, the counter has
     * already moved but no Ad_Attempt event is sent, and the exception reaches the subscriber as
     * onError.
     */
    fun logAttempt(adBaseData: AdBaseData, contentPath: String, actionName: String,
                            cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            incrementPeopleProperty( "Ads Attempted", 1.0)
            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            // The base map is copied into a new HashMap and the call-site keys are put afterwards,
            // so they would win over any same-named base key. None collide here.
            val params = HashMap<String, Any>(adBaseParamsMap).apply {
                put("Content", contentPath)
                put("ActionName", actionName)
                put("CBL", cbl.code)
            }
            logEvent(EventTypes.AD_ATTEMPT, params = params)
        }
    }


    fun logStart(
        adBaseData: AdBaseData, contentPath: String,
        actionName: String,
        responseTime: Float,
        providerData: ProviderData?,
        cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            incrementPeopleProperty("Ads Started", 1.0)
            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            // A null providerData gives an empty map, so putAll adds nothing and only the base and
            // call-site keys are sent.
            val providerParamsMap = if (providerData != null) buildProviderProperties(providerData) else HashMap()
            val params = HashMap<String, Any>(adBaseParamsMap)
                .apply {
                    putAll(providerParamsMap)
                    put("Content", contentPath)
                    put("ActionName", actionName)
                    // responseTime is stored as a boxed Float, unrounded, so 1.25f is sent as
                    // 1.25.
                    put("ResponseTime", responseTime)
                    put("CBL", cbl.code)
                }
            logEvent(eventTrackable = EventTypes.AD_START, params = params)
        }
    }

    /**
     * Unlike logAttempt, the counter bump comes after the map is built, though it still comes
     * before logEvent.
     */
    fun logError(adBaseData: AdBaseData, contentPath: String, actionName: String,
        cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            val params = HashMap<String, Any>(adBaseParamsMap).apply {
                put("Content", contentPath)
                put("ActionName", actionName)
                put("CBL", cbl.code)
            }
            incrementPeopleProperty( "Ads Errored", 1.0)
            logEvent(eventTrackable = EventTypes.AD_ERROR,params = params)
        }
    }


    /**
     * The modal events carry only Content and CBL. No provider, type or placement keys are
     * attached, and no counter is incremented.
     */
    fun logRewardedModalAccept(
        contentPath: String,
        cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val params = HashMap<String, Any>().apply {
                put("Content", contentPath)
                put("CBL", cbl.code)
            }
            logEvent(eventTrackable = EventTypes.AD_REWARDED_MODAL_ACCEPT,params = params)
        }
    }

    fun logRewardedModalDecline(
        contentPath: String,
        cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val params = HashMap<String, Any>().apply {
                put("Content", contentPath)
                put("CBL", cbl.code)
            }
            logEvent(eventTrackable = EventTypes.AD_REWARDED_MODAL_DECLINE,params = params)
        }
    }

    fun logRewardedModalServe(
        contentPath: String,
        cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val params = HashMap<String, Any>().apply {
                put("Content", contentPath)
                put("CBL", cbl.code)
            }
            logEvent(eventTrackable = EventTypes.AD_REWARDED_MODAL_SERVE,params = params)
        }
    }

    /**
     * Reason is added alongside Content and CBL. This map is declared with nullable values, unlike
     * the maps in the ad methods, which copy a non-null base map.
     */
    fun logRewardedModalNotOffered(
        contentPath: String,
        reason: String,
        cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val params = HashMap<String, Any?>().apply {
                put("Content", contentPath)
                put("Reason", reason)
                put("CBL", cbl.code)
            }
            logEvent(eventTrackable = EventTypes.AD_REWARDED_MODAL_NOT_OFFERED,params = params)
        }
    }



    /**
     * Same assembly as logStart, except that RunTime replaces ResponseTime. Key order is
     * irrelevant because HashMap keeps none.
     */
    fun logComplete(adBaseData: AdBaseData, contentPath: String, actionName: String,
        runTime: Float, providerData: ProviderData?, cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {

            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            val providerParamsMap = if (providerData != null) buildProviderProperties(providerData) else HashMap()
            val params = HashMap<String, Any>(adBaseParamsMap).apply {
                putAll(providerParamsMap)
                put("RunTime", runTime)
                put("Content", contentPath)
                put("ActionName", actionName)
                put("CBL", cbl.code)
            }

            incrementPeopleProperty("Ads Completed", 1.0)
            logEvent(eventTrackable = EventTypes.AD_COMPLETE,params = params)
        }
    }

    /**
     * Cache outcomes carry only the three base keys plus CBL and increment no counter.
     * logCacheFail builds an identical map and differs only in the event sent.
     */
    fun logCacheSuccess(adBaseData: AdBaseData, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {

            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            val params = HashMap<String, Any>(adBaseParamsMap).apply {
                put("CBL", cbl.code)
            }

            logEvent(eventTrackable = EventTypes.AD_CACHE_SUCCESS,params = params)
        }
    }

    fun logCacheFail(adBaseData: AdBaseData, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {

            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            val params = HashMap<String, Any>(adBaseParamsMap).apply {
                put("CBL", cbl.code)
            }

            logEvent(eventTrackable = EventTypes.AD_CACHE_FAIL,params = params)
        }
    }

    /**
     * Sends the same keys as logError but bumps no counter, so a failover is recorded only as an
     * Ad_Failover event.
     */
    fun logFailover(adBaseData: AdBaseData, contentPath: String, actionName: String,
                             cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            val params = HashMap<String, Any>(adBaseParamsMap).apply {
                put("Content", contentPath)
                put("ActionName", actionName)
                put("CBL", cbl.code)
            }
            logEvent(eventTrackable = EventTypes.AD_FAIL_OVER,params = params )
        }
    }


    /**
     * Provider keys are merged here as in logStart and logComplete, so an engage event can carry
     * network and revenue details when the caller has them.
     */
    fun logEngage(adBaseData: AdBaseData, contentPath: String, actionName: String,
                           providerData: ProviderData?, cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            val providerParamsMap =
                if (providerData != null) buildProviderProperties(providerData) else HashMap<String, Any>()
            val params = HashMap<String, Any>(adBaseParamsMap)
                .apply {
                    putAll(providerParamsMap)
                    put("Content", contentPath)
                    put("ActionName", actionName)
                    put("CBL", cbl.code)
                }

            incrementPeopleProperty("Ads Engaged", 1.0)
            logEvent(
                eventTrackable = EventTypes.AD_ENGAGE,
                params = params
            )
        }
    }


    /**
     * contentPath and actionName may be null here, and a null value omits its key instead of
     * storing null. For example, a non-null contentPath with a null actionName sends Provider,
     * Type, PlacementID, Content and CBL only.
     */
    fun logRequest(adBaseData: AdBaseData, contentPath: String?, actionName: String?,
                            cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            incrementPeopleProperty("Ads Requested", 1.0)
            val adBaseParamsMap = buildAdBaseProperties(adBaseData)
            val params = HashMap<String, Any>(adBaseParamsMap).apply {
                contentPath?.let { put("Content", contentPath) }
                actionName?.let { put("ActionName", actionName) }
                put("CBL", cbl.code)
            }
            logEvent(eventTrackable = EventTypes.AD_REQUEST,params = params)
        }
    }

    /**
     * Builds a fresh three-key map on each call from the enums' displayName strings. For example,
     * a REWARDED ad from APP_NEXUS gives Provider=Appnexus and Type=Rewarded, plus its
     * PlacementID. Every ad method starts its params from this map.
     */
    fun buildAdBaseProperties(data: AdBaseData) =
        HashMap<String, Any>().apply {
            put("Provider", data.adProvider.displayName)
            put("Type", data.adType.displayName)
            put("PlacementID", data.placementId)
        }


    /**
     * Each ProviderData field is added only when non-null, under a provider_-prefixed key that
     * cannot clash with the base keys. All-null data yields an empty map, the same result as
     * passing no providerData. For example, data with only adNetworkName set adds just
     * provider_network_name. The key casing is mixed (provider_Country next to
     * provider_adunit_id), and these exact strings are what logEvent receives.
     */
    fun buildProviderProperties(data: ProviderData) =
        HashMap<String, Any>().apply {
            data.adGroupId?.let { put("provider_adgroup_id", it) }
            data.adGroupName?.let { put("provider_adgroup_name", it) }
            data.adGroupPriority?.let { put("provider_adgroup_priority", it) }
            data.adGroupType?.let { put("provider_adgroup_type", it) }
            data.adUnitFormat?.let { put("provider_adunit_format", it) }
            data.adUnitId?.let { put("provider_adunit_id", it) }
            data.adUnitName?.let { put("provider_adunit_name", it) }
            data.country?.let { put("provider_Country", it) }
            data.currency?.let { put("provider_Currency", it) }
            data.impressionId?.let { put("provider_impression_id", it) }
            data.adNetworkName?.let { put("provider_network_name", it) }
            data.adNetworkPlacementId?.let { put("provider_network_placement_id", it) }
            data.precision?.let { put("provider_precision", it) }
            data.publisherRevenue?.let { put("provider_publisher_revenue", it) }
        }


    /**
     * Private, so only this class emits these event names. Each value supplies the EventTrackable
     * eventName that logEvent receives. AD_ATTEMPT passes its name positionally, which has the
     * same effect as the named arguments used above it.
     */
    private enum class EventTypes(override val eventName: String) : EventTrackable {
        AD_CACHE_FAIL(eventName = "Ad_Cache_Fail"),
        AD_CACHE_SUCCESS(eventName = "Ad_Cache_Success"),
        AD_COMPLETE(eventName = "Ad_Complete"),
        AD_ENGAGE(eventName = "Ad_Engage"),
        AD_ERROR(eventName = "Ad_Error"),
        AD_FAIL_OVER(eventName = "Ad_Failover"),
        AD_REQUEST(eventName = "Ad_Request"),
        AD_REWARDED_MODAL_ACCEPT(eventName = "Ad_Rewarded_Modal_Accept"),
        AD_REWARDED_MODAL_DECLINE(eventName = "Ad_Rewarded_Modal_Decline"),
        AD_REWARDED_MODAL_NOT_OFFERED(eventName = "Ad_Rewarded_Modal_NotOffered"),
        AD_REWARDED_MODAL_SERVE(eventName = "Ad_Rewarded_Modal_Serve"),
        AD_START(eventName = "Ad_Start"),
        AD_ATTEMPT("Ad_Attempt")


    }
}
