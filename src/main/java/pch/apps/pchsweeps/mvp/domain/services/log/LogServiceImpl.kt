/*
 * Turns app actions such as ad plays, daily-prize steps, game-wall tiles, missions, registration
 * and promos into analytics events. Most public methods return an rx Completable whose action
 * builds a parameter map and passes mAnalyticsManager, an event name, the map and a row of boolean
 * flags to AppCallBridge.logEventWithDefaults. Nothing is sent until the Completable is
 * subscribed, and each new subscription sends again. isLeanplumEnabled is read inside those
 * actions, so the flags follow the app config loaded at send time. Monetized ad completions fan
 * out into an af_revenue event, a detailed event and a CatchAll_Monetized event, and two methods
 * keep per-user JSON in preferences so they log once per user, or once per user per day.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import android.text.format.DateUtils
import app.sdk.bridge.AppCallBridge
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.robinhood.ticker.TickerUtils
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.log.TodaysUsers
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.Constants
import pch.apps.pchsweeps.utils.cons.EVENTS
import rx.Completable
import timber.log.Timber
import java.util.Calendar

/**
 * Several methods cast mAnalyticsManager to AnalyticsManagerEngineImpl or preferences to
 * AppPrefImpl, so they need those implementations or subclasses of them. With any other
 * implementation the cast throws inside the action, and the Completable ends with an error instead
 * of logging. gson is used only for the stored user lists, and mAppLoadManager only for the config
 * read by isLeanplumEnabled.
 */
class LogServiceImpl(
    val mAnalyticsManager: AnalyticsManagerEngine,
    val preferences: AppPref,
    val gson: Gson,
    val mAppLoadManager: AppLoadManager,
) : LogService {

    /**
     * Engine start-up happens only when the returned Completable is subscribed, not when this
     * method is called. Subscribing twice runs initAppsFlyerEngine twice.
     */
    override fun initAppsFlyerEngine(): Completable = Completable.fromAction {
        (mAnalyticsManager as AnalyticsManagerEngineImpl).initAppsFlyerEngine()
    }

    /**
     * Sends AppNexus_Ad_Engage and then the catch-all CatchAll_AdUnitEngaged inside one action. If
     * the first call throws, the second is skipped and the Completable reports the error.
     */
    override fun logAppNexusAdEngage(action: String, placementId: String, userType: UserTypePermission) =
        Completable.fromAction {
            // A fresh map is built on each subscription, so nothing is shared between events.
            // RegLevel holds whatever UserTypePermission.toString returns.
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = action
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            // This flag row, with isLeanplumEnabled() first and the other four false, is the most
            // common one in this file.
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AppNexus_Ad_Engage", params, isLeanplumEnabled(), false, false, false, false)

            // log catch all ad unit engaged
            onAdTapped()

        }


    /**
     * Sends three events in order: the detailed AppNexus_Interstitial_Complete, an af_revenue copy
     * under the same name priced by the APPSFLYER tracker, and CatchAll_Monetized priced by the
     * LEANPLUM tracker. Unlike logMonetizedRewardedEvent, the price lookups here are keyed by
     * actionName rather than placementId, and the detailed event carries no Tier.
     */
    override fun logAppNexusInterstitialComplete(
        actionName: String,
        placementId: String,
        userType: UserTypePermission
    ) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            // This first send goes out before any price lookup, so it is sent even if
            // getCpmAndTier throws afterwards.
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AppNexus_Interstitial_Complete", params, isLeanplumEnabled(), false, false, false, false)

            // Log that needs to go only to AF
            val appsFlyerAFCPMParams = (mAnalyticsManager as AnalyticsManagerEngineImpl).getCpmAndTier(
                AnalyticsManagerEngine.CPMS.APPNEXUS,
                actionName,
                AnalyticsManagerEngine.MONETIZATION_TRACKERS.APPSFLYER
            )
            // af_revenue is the Double in the pair's first slot. The row false, false, true,
            // false, false is the one every af_revenue send in this file uses, and it does not
            // depend on isLeanplumEnabled.
            AppCallBridge.logEventWithDefaults(mAnalyticsManager,
                "AppNexus_Interstitial_Complete",
                hashMapOf("af_revenue" to appsFlyerAFCPMParams.first),
                false, false, true, false, false)

            // Log that needs to go only to Leanplum
            val leanplumParams: Pair<Double, String> = mAnalyticsManager.getCpmAndTier(AnalyticsManagerEngine.CPMS.APPNEXUS,
                actionName,
                AnalyticsManagerEngine.MONETIZATION_TRACKERS.LEANPLUM)

            // event_type records which event produced this CatchAll_Monetized send, since every
            // monetized path shares that name.
            val eventContexts = hashMapOf("event_type" to "AppNexus_Interstitial_Complete")
            val leanplumEnabled = isLeanplumEnabled()
            // This overload takes the Double price as its value and the context map last. The
            // Leanplum flag fills the first and fourth flag positions, read twice from the same
            // config.
            AppCallBridge.logEventWithDefaults(mAnalyticsManager,
                "CatchAll_Monetized",
                (leanplumParams.first),
                isLeanplumEnabled(),
                false,
                false,
                leanplumEnabled,
                eventContexts)

        }

    /**
     * Uses the same map shape as the other AppNexus interstitial events and has no price lookup;
     * only the Complete event is priced.
     */
    override fun logAppNexusInterstitialStart(actionName: String, placementId: String, userType: UserTypePermission) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AppNexus_Interstitial_Start", params, isLeanplumEnabled(), false, false, false, false)
        }

    /**
     * Error and failover events build the start event's map unchanged; only the event name
     * differs, and no error text is sent.
     */
    override fun logAppNexusInterstitialError(
        actionName: String,
        placementId: String,
        userType: UserTypePermission
    ) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AppNexus_Interstitial_Error", params, isLeanplumEnabled(), false, false, false, false)
        }

    /**
     * Failover is logged like the error event, under its own name.
     */
    override fun logAppNexusInterstitialFailover(
        actionName: String,
        placementId: String,
        userType: UserTypePermission
    ) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AppNexus_Interstitial_Failover", params, isLeanplumEnabled(), false, false, false, false)
        }

    /**
     * Provider is always the literal "MoPub", whatever placementId or adType the caller passes.
     * The cache Request, Success and Fail events build the same map and differ only in event name.
     */
    override fun logAdCacheRequest(placementId: String, adType: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Provider"] = "MoPub"
        params["PlacementID"] = placementId
        params["Type"] = adType
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Ad_Cache_Request", params, isLeanplumEnabled(), false, false, false, false)
    }


    /**
     * Success mirrors the request event so the two can be paired by PlacementID and Type.
     */
    override fun logAdCacheSuccess(placementId: String, adType: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Provider"] = "MoPub"
        params["PlacementID"] = placementId
        params["Type"] = adType
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Ad_Cache_Success", params, isLeanplumEnabled(), false, false, false, false)
    }


    /**
     * Fail carries no reason, only the same three keys.
     */
    override fun logAdCacheFail(placementId: String, adType: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Provider"] = "MoPub"
        params["PlacementID"] = placementId
        params["Type"] = adType
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Ad_Cache_Fail", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * Mirrors logAppNexusAdEngage: Mopub_Ad_Engage is sent, then CatchAll_AdUnitEngaged, within
     * the same action.
     */
    override fun logMopubAdEngage(action: String, placementId: String, userType: UserTypePermission) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = action
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Mopub_Ad_Engage", params, isLeanplumEnabled(), false, false, false, false)

            // log catch all ad unit engaged
            onAdTapped()

        }

    /**
     * Delegates to logMonetizedRewardedEvent with the MOPUB_INTERSTIAL price key, so one
     * subscription sends three events.
     */
    override fun logMopubInterstitialComplete(
        actionName: String,
        placementId: String,
        userType: UserTypePermission
    ) =
        Completable.fromAction {
           logMonetizedRewardedEvent(
                actionName,
                placementId,
                userType,
                AnalyticsManagerEngine.CPMS.MOPUB_INTERSTIAL,
                "Mopub_Interstitial_Complete")
        }

    /**
     * The caller's error text is sent under Error, next to the usual ActionName, PlacementID and
     * RegLevel keys.
     */
    override fun logMopubInterstitialError(
        error: String,
        actionName: String,
        placementId: String,
        userType: UserTypePermission
    ) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["Error"] = error
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Mopub_Interstitial_Error", params, isLeanplumEnabled(), false, false, false, false)
        }

    /**
     * The start event carries no Error key and no price.
     */
    override fun logMopubInterstitialStart(actionName: String, placementId: String, userType: UserTypePermission) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Mopub_Interstitial_Start", params, isLeanplumEnabled(), false, false, false, false)

        }

    /**
     * Follows the same three-event path as logMopubInterstitialComplete, with the MOPUB_REWARDED
     * price key.
     */
    override fun logMopubRewardedComplete(actionName: String, placementId: String, userType: UserTypePermission) =
        Completable.fromAction {
            logMonetizedRewardedEvent(
                actionName,
                placementId,
                userType,
                AnalyticsManagerEngine.CPMS.MOPUB_REWARDED,
                "Mopub_Rewarded_Complete")

        }

    /**
     * Mirrors logMopubInterstitialError under Mopub_Rewarded_Error.
     */
    override fun logMopubRewardedError(
        error: String,
        actionName: String,
        placementId: String,
        userType: UserTypePermission
    ) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["Error"] = error
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Mopub_Rewarded_Error", params, isLeanplumEnabled(), false, false, false, false)
        }

    override fun logMopubRewardedStart(actionName: String, placementId: String, userType: UserTypePermission) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["ActionName"] = actionName
            params["PlacementID"] = placementId
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Mopub_Rewarded_Start", params, isLeanplumEnabled(), false, false, false, false)
        }

    /**
     * The REWARDEDVID_ events share PathName and RegLevel, and only REWARDEDVID_NOTOFFERED adds a
     * third key.
     */
    override fun logRewardedVideoDecline(pathName: String, userType: UserTypePermission) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["PathName"] = pathName
        params["RegLevel"] = userType.toString()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "REWARDEDVID_DECLINE", params, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logRewardedVideoAccept(pathName: String, userType: UserTypePermission) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["PathName"] = pathName
        params["RegLevel"] = userType.toString()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "REWARDEDVID_ACCEPT", params, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logRewardedVideoModalServe(pathName: String, userType: UserTypePermission) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["PathName"] = pathName
        params["RegLevel"] = userType.toString()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "REWARDEDVID_MODALSERVE", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * Reason is passed through as given, next to PathName and RegLevel.
     */
    override fun logRewardedVideoNotOffered(pathName: String, reason: String, userType: UserTypePermission) =
        Completable.fromAction {
            val params: MutableMap<String, Any> = HashMap()
            params["PathName"] = pathName
            params["Reason"] = reason
            params["RegLevel"] = userType.toString()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "REWARDEDVID_NOTOFFERED", params, isLeanplumEnabled(), false, false, false, false)
        }

    /**
     * isLeanplumEnabled is read three times and sent in the first, third and fourth flag
     * positions. All three reads see the same config unless it changes between them.
     */
    override fun logCatchAllAdUnitDisplayed(userType: UserTypePermission) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["RegLevel"] = userType.toString()
        val leanplumEnabled = isLeanplumEnabled()
        val leanplumEnabledAgain = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager,
            "CatchAll_AdUnitDisplayed",
            params,
            isLeanplumEnabled(),
            false,
            leanplumEnabled,
            leanplumEnabledAgain,
            false)
    }

    /**
     * Uses fromCallable rather than fromAction. A Completable ignores the callable's return value,
     * so the call still runs once on each subscription.
     */
    override fun logPopupClose(name: String) = Completable.fromCallable {
        val params: MutableMap<String, Any> = HashMap()
        params["Name"] = name
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Popup_Close", params, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logPopupDisplayed(name: String) = Completable.fromCallable {
        val params: MutableMap<String, Any> = HashMap()
        params["Name"] = name
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Popup_Displayed", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * ButtonLabel is sent beside Name, so taps on different buttons of one popup stay apart.
     */
    override fun logPopupButtonTap(name: String, buttonLabel: String) = Completable.fromCallable {
        val params: MutableMap<String, Any> = HashMap()
        params["Name"] = name
        params["ButtonLabel"] = buttonLabel
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Popup_ButtonTap", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * This overload has no map and four flags, and Leanplum fills only the first position.
     */
    override fun logDailyPrizeAlertShown() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Alert_Shown", isLeanplumEnabled(), false, false, false)
    }

    override fun logDailyPrizeSwivelHelp() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Swivel_Help", isLeanplumEnabled(), false, false, false)
    }

    /**
     * prizeTitle is sent under the generic Name key.
     */
    override fun logDailyPrizeSwivelMoreInfo(prizeTitle: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Name"] = prizeTitle
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Swivel_MoreInfo", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * isManual true gives Mode "Manual" and false gives "Auto". The Leanplum flag is also placed
     * in the fourth of five positions.
     */
    override fun logDailyPrizeSwivelOpen(isManual: Boolean) = Completable.fromAction {
        val mode = if (isManual) "Manual" else "Auto"
        val params: MutableMap<String, Any> = HashMap()
        params["Mode"] = mode
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Swivel_Open", params, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * The fourth flag is the literal true here, so it is set even when isLeanplumEnabled returns
     * false.
     */
    override fun logDailyPrizeSwivelOpenSpecial() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Swivel_Open_Special", isLeanplumEnabled(), false, false, true)
    }

    /**
     * Value and Total are boxed Ints in the Any map, not strings.
     */
    override fun logDailyPrizeEntryEarned(value: Int, total: Int) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Value"] = value
        params["Total"] = total
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_EntryEarned", params, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logDailyPrizeDoublerReject() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Doubler_Reject", isLeanplumEnabled(), false, false, false)
    }

    override fun logDailyPrizeDoublerOffer() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Doubler_Offer", isLeanplumEnabled(), false, false, false)
    }

    override fun logDailyPrizeDoublerEarned() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Doubler_Earned", isLeanplumEnabled(), false, false, false)
    }

    /**
     * Unlike the other doubler events, this one also sets the fourth flag from the config.
     */
    override fun logDailyPrizeDoublerAccept() = Completable.fromAction {
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Doubler_Accept", isLeanplumEnabled(), false, false, leanplumEnabled)
    }

    override fun logDailyPrizeButtonPush() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Button_Push", isLeanplumEnabled(), false, false, false)
    }

    /**
     * This is not an override, so it is not part of LogService; callers need a LogServiceImpl
     * reference to reach it.
     */
    fun logDoublerExpired(): Completable = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "DailyPrize_Doubler_Expired", isLeanplumEnabled(), false, false, false)
    }

    /**
     * A new DailyPrizeMaxReachedAction wrapping this service is built on each call and runs on
     * subscription. It is also outside LogService.
     */
    fun onDailyPrizeMaxReached(): Completable = Completable.fromAction(DailyPrizeMaxReachedAction(this))

    /**
     * The advertising id, or "" when it can't be had.
     */
    fun observable(): rx.Observable<String> = (mAnalyticsManager as AnalyticsManagerEngineImpl).advertisingIdClientHelper
        .fetchAdvertisingIdInfo().map { it.id ?: "" }.onErrorReturn { "" }.toObservable()

    /**
     * Leanplum has no SDK in this build (see AnalyticsManagerEngineImpl.logEvent): the setting is only logged.
     */
    fun setLeanplumTracker(enabled: Boolean): Completable = Completable.fromAction { Timber.d("Leanplum tracker enabled: %s", enabled) }

    /**
     * The two autospin events carry no parameters and use the common four-flag row.
     */
    override fun logSlotsAutospinDeactivate() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_AUTOSPIN_DEACTIVATE", isLeanplumEnabled(), false, false, false)
    }

    override fun logSlotsAutospinActivate() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_AUTOSPIN_ACTIVATE", isLeanplumEnabled(), false, false, false)
    }

    /**
     * true sends User_Enters_App_First_Time and false sends User_Returns_To_App. Both put the
     * Leanplum flag in the first and fourth positions.
     */
    override fun logUserEntersApp(eventFirstTime: Boolean) = Completable.fromAction {
        val eventName = if (eventFirstTime) "User_Enters_App_First_Time" else "User_Returns_To_App"
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, eventName, isLeanplumEnabled(), false, false, leanplumEnabled)
    }

    /**
     * The caller chooses the key, so the map always holds exactly one entry whose name can vary
     * from call to call.
     */
    override fun logAutoLoginFail(key: String, value: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params[key] = value
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AutoLogin_Fail", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * A non-null supplierName is sent as Source. A null one takes the elvis branch, which sends
     * the same event name through the overload without a map.
     */
    override fun logAutoLoginSuccess(supplierName: String?) = Completable.fromAction {

        supplierName?.let {
            val params: MutableMap<String, Any> = HashMap()
            params["Source"] = it
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AutoLogin_Success", params, isLeanplumEnabled(), false, false, false, false)
        } ?: AppCallBridge.logEventWithDefaults(mAnalyticsManager, "AutoLogin_Success", isLeanplumEnabled(), false, false, false) // No data to log
    }

    /**
     * logHubTileTapPosition and logHubTileTap share the HubTile_Tap name. A tap from the hub
     * carries Position, while a deeplink tap carries Source "deeplink" and no Position.
     */
    override fun logHubTileTapPosition(actionPath: String, position: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = actionPath
        dimens["Position"] = position
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "HubTile_Tap", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logHubTileTap(actionPath: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = actionPath
        dimens["Source"] = "deeplink"
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "HubTile_Tap", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * buttonLabel goes under Name. logHubSignOutTap sends this same event with Name "Sign Out".
     */
    override fun logHubHamburgerMenuTap(buttonLabel: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = buttonLabel
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Hub_HamburgerMenu_Tap", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * The VIPWall events put the Leanplum flag in the first and fourth positions, while the Sweeps
     * and InstantWin walls below leave the fourth false.
     */
    override fun logVipWallTileComplete(name: String, length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        dimens["Length"] = length
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPWall_TileComplete", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logVipWallTileStart(name: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPWall_TileStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * The deeplink variant sends under the same VIPWall_TileStart name and is told apart only by
     * its Source key.
     */
    override fun logVipWallTileStartDeeplink(actionPath: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = actionPath
        dimens["Source"] = "deeplink"
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPWall_TileStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * Length is the only dimension. logVipWallAllCompleteRecord sends this same name and map.
     */
    override fun logVipWallAllComplete(length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Length"] = length
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPWall_AllComplete", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * logVipEliteWallTileStartDeeplink and logVipEliteWallTileStartLength also send
     * VIPEliteWall_TileStart. The name can therefore arrive with Name alone, Name plus Source, or
     * Name plus Length.
     */
    override fun logVipEliteWallTileStart(name: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPEliteWall_TileStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logVipEliteWallTileStartDeeplink(actionPath: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = actionPath
        dimens["Source"] = "deeplink"
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPEliteWall_TileStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logVipEliteWallTileStartLength(name: String, length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        dimens["Length"] = length
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPEliteWall_TileStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * Unlike the other VIPEliteWall events, this one takes a name rather than a length and leaves
     * the fourth flag false.
     */
    override fun logVipEliteWallAllComplete(name: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPEliteWall_AllComplete", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * The Sweeps wall events use only the common flag row.
     */
    override fun logSweepsWallTileComplete(name: String, length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        dimens["Length"] = length
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SweepsWall_TileComplete", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logSweepsWallTileStart(name: String) =
        Completable.fromAction {
            val dimens: MutableMap<String, Any> = HashMap()
            dimens["Name"] = name
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SweepsWall_TileStart", dimens, isLeanplumEnabled(), false, false, false, false)
        }


    /**
     * Source "deeplink" marks the deeplink start under the same SweepsWall_TileStart name.
     */
    override fun logSweepsWallTileStartDeeplink(actionPath: String) =
        Completable.fromAction {
            val dimens: MutableMap<String, Any> = HashMap()
            dimens["Name"] = actionPath
            dimens["Source"] = "deeplink"
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SweepsWall_TileStart", dimens, isLeanplumEnabled(), false, false, false, false)
        }

    override fun logSweepsWallAllComplete(length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Length"] = length
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SweepsWall_AllComplete", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * ScratchWall_TileComplete leaves the fourth flag false, while the scratch start and
     * all-complete events set it from the config.
     */
    override fun logScratchWallTileComplete(name: String, length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        dimens["Length"] = length
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "ScratchWall_TileComplete", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logScratchWallTileStart(name: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "ScratchWall_TileStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logScratchWallTileStartDeeplink(actionPath: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = actionPath
        dimens["Source"] = "deeplink"
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "ScratchWall_TileStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logScratchWallAllComplete(length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Length"] = length
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "ScratchWall_AllComplete", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logInstantWinWallTileComplete(name: String, length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = name
        dimens["Length"] = length
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "InstantWinWall_TileComplete", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * Despite the plain name, this always tags the start with Source "deeplink" and sends
     * actionPath as Name.
     */
    override fun logInstantWinWallTileStart(actionPath: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = actionPath
        dimens["Source"] = "deeplink"
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "InstantWinWall_TileStart", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * Length is the only dimension, with the common flag row.
     */
    override fun logInstantWinWallAllComplete(length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Length"] = length
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "InstantWinWall_AllComplete", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * GameNumber is sent as an Int, and the Leanplum flag also goes in the fourth position.
     */
    override fun logSlotsGameStart(gameNumber: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["GameNumber"] = gameNumber
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_GAME_START", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * Game number, score and tokens are sent as three separate Int dimensions.
     */
    override fun logSlotsGameComplete(gameNumber: Int, gameScore: Int, gameTokens: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["GameNumber"] = gameNumber
        dimens["GameScore"] = gameScore
        dimens["GameTokens"] = gameTokens
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_GAME_COMPLETE", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * Only the running total is sent, under TotalTokens.
     */
    override fun logSlotsTokensEarned(totalTokens: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["TotalTokens"] = totalTokens
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_TOKENSWEEPS_TOKENSEARNED", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * The amount is sent under the generic Value key.
     */
    override fun logSlotsInstantWin(instantWinAmount: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Value"] = instantWinAmount
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_INSTANT_WIN", dimens, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * The tournament events mirror the slots game events, using Tournament-prefixed keys.
     */
    override fun logSlotsTournamentStart(tournamentNumber: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["TournamentNumber"] = tournamentNumber
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_TOURNAMENT_START", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logSlotsTournamentComplete(tournamentNumber: Int, tournamentScore: Int, tournamentTokens: Int) =
        Completable.fromAction {
            val dimens: MutableMap<String, Any> = HashMap()
            dimens["TournamentNumber"] = tournamentNumber
            dimens["TournamentScore"] = tournamentScore
            dimens["TournamentTokens"] = tournamentTokens
            val leanplumEnabled = isLeanplumEnabled()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "SLOTS_TOURNAMENT_COMPLETE", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
        }

    /**
     * Sends the same VIPWall_AllComplete name, map and flags as logVipWallAllComplete, so the two
     * calls look alike once logged.
     */
    override fun logVipWallAllCompleteRecord(length: Int) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Length"] = length
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "VIPWall_AllComplete", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * The game name goes under Name, and the Leanplum flag also fills the fourth position.
     */
    override fun logTokenGameWallGameStart(currentGameName: String) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = currentGameName
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "TokenGameWall_GameStart", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * Score arrives as a String and Token as a Long, and both are sent in those types.
     */
    override fun logTokenGameWallGameComplete(currentGameName: String, score: String, token: Long) = Completable.fromAction {
        val dimens: MutableMap<String, Any> = HashMap()
        dimens["Name"] = currentGameName
        dimens["Score"] = score
        dimens["Token"] = token
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "TokenGameWall_GameComplete", dimens, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * Shared by the MoPub interstitial and rewarded completions, with price lookups keyed by
     * placementId and the cpms slot. The APPSFLYER result prices the af_revenue send, and the
     * LEANPLUM result gives both the Tier on the detailed event and the value of
     * CatchAll_Monetized. Sends run in that order, so a throw stops the later ones.
     */
    private fun logMonetizedRewardedEvent(
        actionName: String,
        placementId: String,
        userType: UserTypePermission,
        cpms: AnalyticsManagerEngine.CPMS,
        logEventName: String,
    ) {
        // log to AF only the AF mapping based on a CPM number
        val appsFlyerAFCPMParams = (mAnalyticsManager as AnalyticsManagerEngineImpl).getCpmAndTier(
            cpms,
            placementId,
            AnalyticsManagerEngine.MONETIZATION_TRACKERS.APPSFLYER
        )
        // Goes out under logEventName, the same name as the detailed event below, but with only
        // af_revenue in its map.
        AppCallBridge.logEventWithDefaults(mAnalyticsManager,
            logEventName,
            hashMapOf("af_revenue" to appsFlyerAFCPMParams.first),
            false, false, true, false, false)


        // Called through the interface here, with no cast, though the cast above has already
        // required AnalyticsManagerEngineImpl.
        val leanplumParams = mAnalyticsManager.getCpmAndTier(
            cpms,
            placementId,
            AnalyticsManagerEngine.MONETIZATION_TRACKERS.LEANPLUM
        )

        val params: MutableMap<String, Any> = HashMap()
        params["ActionName"] = actionName
        params["PlacementID"] = placementId
        params["RegLevel"] = userType.toString()
        // Tier is the String in the pair's second slot. The pair's Double is not put in this map.
        params["Tier"] = leanplumParams.second

        // This is the detailed event, sent with the common flag row.
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, logEventName, params, isLeanplumEnabled(), false, false, false, false)


        // log catch all monetized
        val eventContexts = hashMapOf("event_type" to logEventName)
        val leanplumEnabled = isLeanplumEnabled()
        // Uses the same overload as logAppNexusInterstitialComplete: the LEANPLUM price as the
        // value and event_type naming the source event.
        AppCallBridge.logEventWithDefaults(mAnalyticsManager,
            "CatchAll_Monetized",
            leanplumParams.first,
            isLeanplumEnabled(),
            false,
            false,
            leanplumEnabled,
            eventContexts)
    }

    /**
     * Catch-all for any ad engagement. Both Engage methods call it after their own event, inside
     * their own action.
     */
    private fun onAdTapped() {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CatchAll_AdUnitEngaged", isLeanplumEnabled(), false, false, false)
    }

    /**
     * Here the Leanplum flag also fills the third position of four, not the fourth.
     */
    override fun log3CardCompletesDay0() = Completable.fromAction {
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "3CardCompletes_Day0", isLeanplumEnabled(), false, leanplumEnabled, false)
    }

    /**
     * Walks the loaded config through safe calls, and a null anywhere in the chain gives true. For
     * example, before app data loads gameData is null and the result is true; once data loads with
     * leanplumEnabled false, every later read returns false.
     */
    fun isLeanplumEnabled(): Boolean =
        mAppLoadManager.gameData?._appData?._v26_Config?._general?.leanplumEnabled ?: true

    /**
     * icon.label supplies Name.
     */
    override fun logHubTopHeaderTap(icon: EVENTS.NAVIGATION.NavIcon) = Completable.fromCallable {
        val params: MutableMap<String, Any> = HashMap()
        params["Name"] = icon.label
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Hub_TopHeader_Tap", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * hashMapOf builds a String-to-String map here, unlike the MutableMap<String, Any> used
     * elsewhere. The Leanplum flag fills the first and fourth positions.
     */
    override fun logHubLoad(userType: UserTypePermission) = Completable.fromAction {
        val params = hashMapOf("RegLevel" to userType.toString())
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Hub_Load", params, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    /**
     * The Leanplum flag sits in the third of five positions here.
     */
    override fun logMissionCompleteDay0(missionName: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["MissionName"] = missionName
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "MissionComplete_Day0", params, isLeanplumEnabled(), false, leanplumEnabled, false, false)
    }

    override fun logMissionStepsComplete(globalMissionID: String) = Completable.fromCallable {
        // Every "%" in the template is replaced by the id, so "12" gives Mission12_StepsComplete
        // and each mission logs under its own event name.
        val eventName = "Mission%_StepsComplete".replace("%", globalMissionID)
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, eventName, isLeanplumEnabled(), false, false, leanplumEnabled)
    }

    override fun logMissionTrackerTap(globalMissionID: String) = Completable.fromCallable {
        val params: MutableMap<String, Any> = HashMap()
        // Name follows the same pattern without a suffix: "12" gives Mission12.
        params["Name"] = "Mission%".replace("%", globalMissionID)
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "MissionTracker_Tap", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * Sends the mission-specific event, then Mission_Any_BonusComplete with the same map.
     * bonusElementType may be null and is passed on unchanged to both.
     */
    override fun logMissionBonusComplete(globalMissionID: String, bonusElementType: Map<String, Any>?) = Completable.fromCallable {
        val eventName = "Mission%_BonusComplete".replace("%", globalMissionID)
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, eventName, bonusElementType, isLeanplumEnabled(), false, false, leanplumEnabled, false)
        // Here the first flag is false and the config fills the third position, a different row
        // from the mission-specific send above.
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Mission_Any_BonusComplete", bonusElementType, false, false, isLeanplumEnabled(), false, false)
    }

    /**
     * With id "3" the name becomes CarouselCard_Mission3_Start. statsMapper may be null and is
     * passed through.
     */
    override fun logCarouselMissionStart(globalMissionID: String, statsMapper: Map<String, Any>?) = Completable.fromCallable {
        val eventName = "CarouselCard_Mission%_Start".replace("%", globalMissionID)
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, eventName, statsMapper, isLeanplumEnabled(), false, false, leanplumEnabled, false)
    }

    override fun logCarouselMissionComplete(
        globalMissionID: String,
        statsMapper: Map<String, Any>?,
    ) = Completable.fromCallable {
        // Sends the mission-specific completion first, then CarouselCard_Any_Complete with the
        // same statsMapper.
        val eventName = "CarouselCard_Mission%_Complete".replace("%", globalMissionID)
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, eventName, statsMapper, isLeanplumEnabled(), false, false, leanplumEnabled, false)
        // Uses the same flag layout as Mission_Any_BonusComplete: first false, config in the third
        // position.
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CarouselCard_Any_Complete", statsMapper, false, false, isLeanplumEnabled(), false, false)
    }

    /**
     * Among the CatchAll events, only CatchAll_WinCash carries a parameter.
     */
    override fun logCatchAllBonusComplete() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CatchAll_BonusComplete", isLeanplumEnabled(), false, false, false)
    }

    /**
     * Of the parameterless CatchAll events, only CatchAll_GamePlay also places the Leanplum flag
     * in the fourth position.
     */
    override fun logCatchAllGamePlay() = Completable.fromCallable {
        val leanplumEnabled = isLeanplumEnabled()
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CatchAll_GamePlay", isLeanplumEnabled(), false, false, leanplumEnabled)
    }

    override fun logCatchAllInstantWinPlays() = Completable.fromCallable {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CatchAll_InstantWinPlays", isLeanplumEnabled(), false, false, false)
    }

    override fun logCatchAllScratchOffPlays() = Completable.fromCallable {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CatchAll_ScratchOffPlays", isLeanplumEnabled(), false, false, false)
    }

    /**
     * The amount is sent as an Int under Amount.
     */
    override fun logCatchAllWinCash(amount: Int) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Amount"] = amount
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CatchAll_WinCash", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * The error text is passed unchanged under Error.
     */
    override fun logCriticalError(error: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Error"] = error
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Critical_Error", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * Sends only an af_revenue event under Constants.Monetization.PCHCOM_EMAILOPTIN, using the
     * af_revenue flag row and no isLeanplumEnabled read.
     */
    override fun logEmailOptIn() = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        val engine = mAnalyticsManager as AnalyticsManagerEngineImpl
        // Without a stored media source the "default" opt-in value is used
        val mediaSource = if ((engine.appPref as AppPrefImpl).getAfMediaSource().length > 0) {
            engine.appPref.getAfMediaSource()
        } else {
            "default"
        }
        // Logs both the stored and the chosen media source, so an empty stored value shows up next
        // to "default".
        Timber.tag("Monetization tracking").d(
            "Stored media source: " + engine.appPref.getAfMediaSource() +
                " and processed AppsFlyer media source: " + mediaSource)
        // revenue stays 0 when appId is null, and the event is still sent with af_revenue 0.
        var revenue = 0
        if (engine.appLoadManager.appId != null) {
            // A null from the media-source lookup retries with "default", and a null
            // monetizationManager makes both lookups null.
            val optInValue = engine.appLoadManager.monetizationManager?.getOptInValue(mediaSource)
                ?: engine.appLoadManager.monetizationManager?.getOptInValue("default")
            // The value times optInRevenueMultiplier is truncated toward zero by toInt: 0.75 × 3 =
            // 2.25 sends 2. When no value is found, 0.0 gives 0.
            revenue = ((optInValue ?: 0.0) * engine.optInRevenueMultiplier()).toInt()
        } else {
            Timber.tag("Monetization tracking").e(
                "There was an error while trying to get the OptInValues, the AppLoadManager was not initialize!")
        }
        // af_revenue is an Int here, whereas logMonetizedRewardedEvent sends a Double under the
        // same key.
        params["af_revenue"] = revenue
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, Constants.Monetization.PCHCOM_EMAILOPTIN, params, false, false, true, false, false)
    }

    /**
     * The upgrade events carry no parameters and use the common row.
     */
    override fun logSilverUserUpgradeModal() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Upgrade_SilverUser_ModalPopup", isLeanplumEnabled(), false, false, false)
    }

    override fun logSilverUserUpgradeSuccess() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Upgrade_SilverUser_Success", isLeanplumEnabled(), false, false, false)
    }

    /**
     * The event name, with its space and lower case, is sent exactly as written.
     */
    override fun logHamburgerAdPreferences() = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "hamburger_menu ad preferences", isLeanplumEnabled(), false, false, false)
    }

    /**
     * Sends the same Hub_HamburgerMenu_Tap event as logHubHamburgerMenuTap, with Name fixed to
     * "Sign Out".
     */
    override fun logHubSignOutTap() = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Name"] = "Sign Out"
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Hub_HamburgerMenu_Tap", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * offerName goes through the overload that takes a String after the event name, not as a map
     * entry.
     */
    override fun logBonusEntriesDownloadTap(offerName: String) = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "BonusEntriesAppWall_Tap_Download", offerName, isLeanplumEnabled(), false, false, false)
    }

    override fun logBonusEntriesDismissTap(offerName: String) = Completable.fromAction {
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "BonusEntriesAppWall_Tap_Dismiss", offerName, isLeanplumEnabled(), false, false, false)
    }

    /**
     * The tile tap puts offerName in the map under Name instead.
     */
    override fun logBonusEntriesAppWallTileTap(offerName: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Name"] = offerName
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "BonusEntriesAppWall_TileTap", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * counter is sent as a String under Count, not as a number.
     */
    override fun logCatchAllSweepsEntry(name: String, counter: String) =
        Completable.fromAction {
            val statsMapper: MutableMap<String, Any> = HashMap()
            statsMapper["Name"] = name
            statsMapper["Count"] = counter
            val leanplumEnabled = isLeanplumEnabled()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "CatchAll_SweepsEntry", statsMapper, isLeanplumEnabled(), false, false, leanplumEnabled, false)
        }

    /**
     * Sends FirstTimeUser_FullReg at most once per gmtPlain value across app runs, by keeping
     * every logged value in a JSON list in preferences.
     */
    override fun logFirstTimeFullReg(gmtPlain: String): Completable = Completable.fromAction {

        // Reads straight from the underlying prefs under USERS_FIRST_TIME_REG. A missing key gives
        // null and so an empty list.
        val json = (preferences as AppPrefImpl).prefs.getString("USERS_FIRST_TIME_REG", null)
        val users: MutableList<String>
        // Gson builds a MutableList<String> from the TypeToken, and a null result from fromJson
        // also falls back to an empty list. Malformed JSON throws, and the Completable errors
        // without logging.
        users =
            if (json == null) mutableListOf() else gson.fromJson<MutableList<String>>(json, object : TypeToken<MutableList<String>>() {}.type)
                ?: mutableListOf()

        // Example: with stored ["a","b"] and gmtPlain "c", the event is logged and ["a","b","c"]
        // is stored; a second call with "c" finds it and does nothing.
        if (!users.contains(gmtPlain)) {

            // The event goes out before the list is written back.
            AppCallBridge.logEventWithDefaults(mAnalyticsManager, "FirstTimeUser_FullReg", isLeanplumEnabled(), false, false, false)

            users.add(gmtPlain)

            // The whole list is rewritten each time, so it grows by one entry per new user and is
            // never trimmed here.
            preferences.editor.putString("USERS_FIRST_TIME_REG",
                gson.toJson(users)).commit() // Save user string flattened


        }
    }

    /**
     * The promo events share Promo-Key, Media-Source, Campaign and User-State, passed through as
     * given.
     */
    override fun logPromoSuccess(promoKey: String, mediaSource: String, campaign: String, userState: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Promo-Key"] = promoKey
        params["Media-Source"] = mediaSource
        params["Campaign"] = campaign
        params["User-State"] = userState
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Promo_Success", params, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logPromoLaunch(promoKey: String, mediaSource: String, campaign: String, userState: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Promo-Key"] = promoKey
        params["Media-Source"] = mediaSource
        params["Campaign"] = campaign
        params["User-State"] = userState
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Promo_Launch", params, isLeanplumEnabled(), false, false, false, false)
    }

    /**
     * The failure adds Error to the same four promo keys.
     */
    override fun logPromoFail(error: String, promoKey: String, mediaSource: String, campaign: String, userState: String) = Completable.fromAction {
        val params: MutableMap<String, Any> = HashMap()
        params["Error"] = error
        params["Promo-Key"] = promoKey
        params["Media-Source"] = mediaSource
        params["Campaign"] = campaign
        params["User-State"] = userState
        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Promo_Fail", params, isLeanplumEnabled(), false, false, false, false)
    }

    override fun logRegistrationEvent(registrationEvent: String, userGmtID: String?) =
        Completable.fromAction {
            // Only FullReg_Complete and MiniRegPlus_Complete count as completions. Any other name
            // gives false here.
            val isRegComplete = (registrationEvent == "FullReg_Complete" || registrationEvent == "MiniRegPlus_Complete")
            // A null userGmtID sends a null map; otherwise Name holds it.
            val eventParams = userGmtID?.let { hashMapOf("Name" to it) }
            // The third flag is set only for a completion while the config is on. For example,
            // "FullReg_Complete" with leanplumEnabled false gives false.
            val trackRegComplete = isRegComplete && isLeanplumEnabled()
            AppCallBridge.logEventWithDefaults(mAnalyticsManager,
                registrationEvent,
                eventParams,
                isLeanplumEnabled(),
                false,
                trackRegComplete,
                false,
                false)
        }

    /**
     * Sends a user-type load event the first time each userGmt is seen on the current day. The
     * day's list is stored as JSON of TodaysUsers.
     */
    override fun logUserFirstTimeToday(userType: UserTypePermission, userGmt: String) =
        Completable.fromAction {

            // Reads from the raw prefs key, but the updated list is written back below through
            // setTodaysUsers.
            val json = (preferences as AppPrefImpl).prefs.getString("TODAYS_USERS", null)
            // A missing key or a null fromJson result gives a new TodaysUsers.
            val usersToday: TodaysUsers =
                if (json == null) TodaysUsers() else gson.fromJson<TodaysUsers>(json, object : TypeToken<TodaysUsers>() {}.type)
                    ?: TodaysUsers()

            var logAnAnalyticsEvent = false
            // DateUtils.isToday compares the stored millis with the device's current local day. A
            // date from any other day resets the list.
            if (!DateUtils.isToday(usersToday.date)) {
                // Write out a new set with just this user
                usersToday.date = Calendar.getInstance().timeInMillis
                usersToday.users.clear()
                usersToday.users.add(userGmt)
                val flattenedString: String = gson.toJson(usersToday)
                preferences.setTodaysUsers(flattenedString)
                logAnAnalyticsEvent = true
            } else {
                // Nothing to log if this user is already in today's set
                if (usersToday.users.contains(userGmt)) {
                    // Same-day repeat, for example y again later today: nothing is written and
                    // nothing is logged.
                    logAnAnalyticsEvent = false
                } else {
                    // Add this user to today's set.
                    usersToday.users.add(userGmt)
                    // Same-day new user, for example z: the list becomes [y, z] and the stored
                    // date is kept.
                    val flattenedString: String = gson.toJson(usersToday)
                    preferences.setTodaysUsers(flattenedString)
                    logAnAnalyticsEvent = true
                }
            }

            // Log an event

            if (logAnAnalyticsEvent) {
                // GUEST, MINI_REG_PLUS and FULL_REG_GOLD each map to their own load event. Any
                // other type gets only a debug line, though it was still added to today's list and
                // so is not retried later the same day.
                when (userType) {
                    UserTypePermission.GUEST -> {
                        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "Guest_User_Load", isLeanplumEnabled(), false, false, false)
                    }
                    UserTypePermission.MINI_REG_PLUS -> {
                        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "MiniRegPlus_User_Load", isLeanplumEnabled(), false, false, false)
                    }
                    UserTypePermission.FULL_REG_GOLD -> {
                        AppCallBridge.logEventWithDefaults(mAnalyticsManager, "FullReg_User_Load", isLeanplumEnabled(), false, false, false)
                    }
                    else -> Timber.d("onUserTypeLoaded unsupported user type %s", userType)
                }
            }

        }

}
