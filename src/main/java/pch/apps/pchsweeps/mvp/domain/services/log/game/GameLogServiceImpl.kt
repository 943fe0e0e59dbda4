/*
 * Records a cash win as an analytics event through the inherited BaseLogService helpers. The work
 * is wrapped in a Completable, so nothing is counted or logged until a caller subscribes. The
 * private EventTypes enum supplies the event name.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.game

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class GameLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), GameLogService {

    fun trackCashWin(source: GameLogService.Source, amount: Int, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            // This adds 1.00 for each win, not the amount. It runs before logEvent, so if it
            // throws, the event is never logged and the Completable errors.
            incrementPeopleProperty("Cash Won", 1.00)

            val eventProperties = HashMap<String, Any>()
            eventProperties["Source"] = source.displayName
            eventProperties["Amount"] = amount
            eventProperties["CBL"] = cbl.code
            logEvent(EventTypes.GAME_WIN_CASH, eventProperties)
        }
    }

    private enum class EventTypes(override val eventName: String) : EventTrackable {
        GAME_WIN_CASH("Win_Cash")
    }
}
