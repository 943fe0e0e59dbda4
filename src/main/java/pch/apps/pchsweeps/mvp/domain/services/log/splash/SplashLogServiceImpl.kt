/*
 * Records splash-screen analytics events, each tagged with the caller's location code. Every
 * public method wraps its work in a Completable, so building the parameter map and calling the
 * inherited logEvent happen only when the caller subscribes, and again on each resubscription. The
 * private EventTypes enum supplies the event names, so other classes cannot use these names.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.splash

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class SplashLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : SplashLogService, BaseLogService(
    appLoadManager = appLoadManager,
    analyticsManager = analyticsManagerEngine,
    trueTime = myTrueTime
) {

    // Log Functions

    fun logLoadingSparkles(cbl: CentralBusinessLocationType): Completable {
        // Nothing is logged until subscription, and an exception thrown inside the action reaches
        // the subscriber as onError instead of being thrown to the caller.
        return Completable.fromAction {
            val eventParams = HashMap<String, Any>()
            // A fresh map on each run holds only the CBL key, taken from the location's code.
            eventParams["CBL"] = cbl.code
            logEvent(EventTypes.LOADING_SPARKLES, eventParams)
        }
    }

    fun logBrandLogo(cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventParams = HashMap<String, Any>()
            eventParams["CBL"] = cbl.code
            logEvent(EventTypes.PCH_LOGO, eventParams)
        }
    }

    fun logTreasureComplete(cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventParams = HashMap<String, Any>()
            eventParams["CBL"] = cbl.code
            logEvent(EventTypes.TREASURE_COMPLETE, eventParams)
        }
    }

    fun logTreasureStart(cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventParams = HashMap<String, Any>()
            eventParams["CBL"] = cbl.code
            logEvent(EventTypes.TREASURE_START, eventParams)
        }
    }

    // Private Models

    private enum class EventTypes(override val eventName: String) : EventTrackable {
        /**
         * Each constant's eventName is what EventTrackable hands to logEvent as the event's name.
         */
        LOADING_SPARKLES(eventName = "Loading_Sparkles"),
        TREASURE_START(eventName = "TreasureChest_Start"),
        TREASURE_COMPLETE(eventName = "TreasureChest_Complete"),
        PCH_LOGO(eventName = "Loading_PCH")
    }

}
