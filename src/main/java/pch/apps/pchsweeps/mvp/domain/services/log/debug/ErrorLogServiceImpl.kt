/*
 * Logs debug errors as a single "Debug" analytics event carrying the error description and the
 * location code. logError returns a Completable whose action runs, and logs, only when subscribed,
 * and again on each later subscription.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.debug

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class ErrorLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), ErrorLogService {

    private enum class EventTypes(override val eventName : String) : EventTrackable {
        DEBUG_ERROR("Debug")
    }

    /**
     * The description is sent as given under ErrorDescription. An exception thrown inside logEvent
     * comes out as the Completable's error rather than at the call site.
     */
    fun logError(errorDescription: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                this["ErrorDescription"] = errorDescription
                this["CBL"] = cbl.code
            }

            logEvent(EventTypes.DEBUG_ERROR, properties)
        }
    }

}
