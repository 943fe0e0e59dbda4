/*
 * Logs the start and completion of exclusive sweeps. Each method sends an event carrying the
 * content path as Name and the location's CBL code, then raises a matching people counter by one.
 * Both methods run inside Completable.fromAction, so nothing happens until subscription, and each
 * resubscription logs and counts again.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class ExclusiveSweepLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), ExclusiveSweepLogService {

    /**
     * Public, unlike the event enums in the other log services, so code outside this class can
     * refer to these events.
     */
    enum class EventTypes(override val eventName : String) : EventTrackable {
        EXCLUSIVE_SWEEP_START(     "Exclusive_Sweeps_Start"),
        EXCLUSIVE_SWEEP_COMPLETE(  "Exclusive_Sweeps_Complete")
    }

    fun logExclusiveSweepComplete(contentPathName: String, promoProperties: PromoProperties, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>()
                .apply {
                    this["Name"] = contentPathName
                    this["CBL"] = cbl.code
                }
                
            // The event is sent before the counter is raised: if logEvent throws,
            // ExclusiveSweepsCompleted is not incremented.
            logEvent(EventTypes.EXCLUSIVE_SWEEP_COMPLETE, properties)

            incrementPeopleProperty("ExclusiveSweepsCompleted", 1.0)
        }
    }

    fun logExclusiveSweepStart(contentPathName: String, promoProperties: PromoProperties, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val properties: HashMap<String, Any> = hashMapOf<String, Any>()
                .apply {
                    this["Name"] = contentPathName
                    this["CBL"] = cbl.code
                }

            // Same order as on completion: the event goes out first, then ExclusiveSweepsStarted
            // is raised.
            logEvent(EventTypes.EXCLUSIVE_SWEEP_START, properties)

            incrementPeopleProperty("ExclusiveSweepsStarted", 1.0)
        }
    }

}
