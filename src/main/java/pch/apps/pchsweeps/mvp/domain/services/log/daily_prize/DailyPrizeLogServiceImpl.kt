/*
 * Records daily prize analytics events. Each public method builds a string-keyed property map that
 * always includes "CBL", set to the location's code, and passes it with a private event type to
 * the inherited logEvent. All the work is wrapped in Completable.fromAction, so nothing is logged
 * until a caller subscribes, and every further subscription logs again. The event names sent are
 * the strings held in EventTypes, not the enum constant names.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.daily_prize

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class DailyPrizeLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), DailyPrizeLogService {

    /**
     * Private, so only this class can emit these events; eventName is the exact string passed
     * through logEvent.
     */
    private enum class EventTypes(override val eventName : String) : EventTrackable {
        DP_BUTTON_OPEN(         "DailyPrize_Swivel_Open"),
        DP_SWIVEL_MORE_INFO(    "DailyPrize_Swivel_MoreInfo"),
        DP_SWIVEL_HELP(         "DailyPrize_Swivel_Help"),
        DP_ENTRY_EARNED(        "DailyPrize_Entry_Earned"),
        DP_ENTRY_EARNED_MAX(    "DailyPrize_Entry_Earned_Max"),
        DP_DOUBLER_OFFER(       "DailyPrize_Doubler_Offer"),
        DP_DOUBLER_ACCEPT(      "DailyPrize_Doubler_Accept"),
        DP_DOUBLER_REJECT(      "DailyPrize_Doubler_Reject")
    }

    /**
     * Raises the DoublersAccepted people property by one before logging the accept event. If the
     * increment throws, the action stops there, so the event is not logged and the Completable
     * ends with that error.
     */
    fun logDoublerAccepted(cbl: CentralBusinessLocationType): Completable {
       return Completable.fromAction {
            incrementPeopleProperty("DoublersAccepted", 1.0)

            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_DOUBLER_ACCEPT, properties)
        }
    }
    fun logDoublerOffer(cbl: CentralBusinessLocationType): Completable {
       return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_DOUBLER_OFFER, properties)
        }
    }
    fun logDoublerReject(cbl: CentralBusinessLocationType): Completable {
       return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_DOUBLER_REJECT, properties)
        }
    }

    fun logEntryEarnedMax(cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_ENTRY_EARNED_MAX, properties)
        }
    }

    fun logSwivelHelp(cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_SWIVEL_HELP, properties)
        }
    }

    //ToDo: INT or String
    fun logEntryEarned(value: Int, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                // The value is put in the map as a boxed Int, so 3 goes in as the number 3, not
                // the text "3".
                this["Value"] = value
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_ENTRY_EARNED, properties)
        }
    }

    /**
     * Name carries the prize article name exactly as given, with no trimming or other changes.
     */
    fun logSwivelMoreInfo(prizeArticleName: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["Name"] = prizeArticleName
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_SWIVEL_MORE_INFO, properties)
        }
    }

    /**
     * For example, logButtonOpen(OpenMethod.PUSH, cbl) logs "DailyPrize_Swivel_Open" with Method =
     * "Push" and CBL = cbl.code. The label is sent, not the enum name PUSH.
     */
    fun logButtonOpen(method: DailyPrizeLogService.OpenMethod, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["Method"] = method.label
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DP_BUTTON_OPEN, properties)
        }
    }
}
