/*
 * Builds analytics events for the offer popup's display, dismissal and offer tap, and hands them
 * to the inherited logEvent. Each public method wraps its work in a Completable, so nothing is
 * logged until a caller subscribes, and every subscription logs again. All three events share the
 * Name and CBL parameters from buildParams; the tap event adds two more.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class AppWallLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), AppWallLogService {

    /**
     * For example, tileName "Daily" with 3 tiles completed yields Name, CBL, TileName="Daily" and
     * TilesCompleted=3.
     */
    fun logOfferTapped(contentPath: String, tileName: String,
                       numberOfTilesCompleted: Int, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val map = buildParams(contentPath, cbl)
            // buildParams returns a fresh mutable map, so extra keys can be added here without
            // affecting other calls.
            map["TileName"] = tileName
            map["TilesCompleted"] = numberOfTilesCompleted
            logEvent(EventTypes.OFFER_POPUP_TAPPED, map)
        }
    }

    fun logOfferDismissed(contentPath: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val map = buildParams(contentPath, cbl)
            logEvent(EventTypes.OFFER_POPUP_DISMISSED, map)
        }
    }

    fun logOfferDisplayed(contentPath: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val map = buildParams(contentPath, cbl)
            logEvent(EventTypes.OFFER_POPUP_DISPLAYED, map)
        }
    }

    /**
     * The content path is stored under "Name", not under a key of its own.
     */
    fun buildParams(name: String, cbl: CentralBusinessLocationType): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("Name", name)
            put("CBL", cbl.code)
        }
    }

    /**
     * Private, so only these three event names can be sent through this service.
     */
    private enum class EventTypes(val value: String): EventTrackable {
        OFFER_POPUP_DISPLAYED("OfferPopup_Displayed"),
        OFFER_POPUP_DISMISSED("OfferPopup_Dismissed"),
        OFFER_POPUP_TAPPED("OfferPopup_OfferTap")

        /**
         * The semicolon ends the list of entries, which lets a member follow them.
         */
        ;override val eventName: String
            get() = value
    }
}
