/*
 * Builds hub and mission analytics events. Each public method returns a Completable that does its
 * work only when subscribed, and it repeats that work on every new subscription, so subscribing
 * twice logs twice. Every method fills a fresh property map ending with the CBL code and hands it
 * to the inherited logEvent with a name from the private EventTypes enum. For starts and
 * completions, it then raises a people counter by one. Card methods read from
 * CarouselCardProperties, while mission methods take only the mission ID.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.hub

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService.CarouselType
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class HubLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), HubLogService {

    fun trackCarouselDisplayed(carouselType: CarouselType, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventProperties = HashMap<String, Any>()
            // The value is the carousel label, so for example MINI_REG_PLUS sends MiniReg+.
            eventProperties["CarouselDisplayed"] = carouselType.carouselLabel
            eventProperties["CBL"] = cbl.code
            logEvent(EventTypes.HUB_DISPLAYED, eventProperties)
        }
    }

    fun trackCarouselCardStart(carouselCardProperties: CarouselCardProperties, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventProperties = HashMap<String, Any>()
            // With default properties this sends IndexNumber -1, and Name and Type as empty
            // strings.
            eventProperties["IndexNumber"] = carouselCardProperties.indexNumber
            eventProperties["MissionNumber"] = carouselCardProperties.globalMissionID
            eventProperties["Name"] = carouselCardProperties.name
            eventProperties["Type"] = carouselCardProperties.type
            eventProperties["CBL"] = cbl.code
            logEvent(EventTypes.CAROUSEL_CARD_START, eventProperties)
            // This is incremented after logEvent, so a failing logEvent leaves the counter
            // untouched and errors the Completable.
            incrementPeopleProperty("CarouselCardsStarted", 1.00)
        }
    }

    /**
     * Only the mission ID and CBL are sent here, with no card details.
     */
    fun trackMissionStepsComplete(globalMissionID: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventProperties = HashMap<String, Any>()
            eventProperties["MissionNumber"] = globalMissionID
            eventProperties["CBL"] = cbl.code
            logEvent(EventTypes.MISSION_STEPS_COMPLETE, eventProperties)
            incrementPeopleProperty("MissionStepsCompleted", 1.00)
        }
    }

    fun trackCarouselCardComplete(carouselCardProperties: CarouselCardProperties, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventProperties = HashMap<String, Any>()
            eventProperties["IndexNumber"] = carouselCardProperties.indexNumber
            eventProperties["MissionNumber"] = carouselCardProperties.globalMissionID
            eventProperties["Name"] = carouselCardProperties.name
            eventProperties["Type"] = carouselCardProperties.type
            eventProperties["CBL"] = cbl.code
            // The key is added only when redirectName is non-null. With the default null, the
            // event has no RedirectName key at all.
            carouselCardProperties.redirectName?.let { eventProperties["RedirectName"] = it }
            logEvent(EventTypes.CAROUSEL_CARD_COMPLETE, eventProperties)
            incrementPeopleProperty("CarouselCardsCompleted", 1.00)
        }
    }

    fun trackMissionFullComplete(globalMissionID: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventProperties = HashMap<String, Any>()
            eventProperties["MissionNumber"] = globalMissionID
            eventProperties["CBL"] = cbl.code
            logEvent(EventTypes.MISSION_FULL_COMPLETE, eventProperties)
            // This counter is separate from MissionStepsCompleted. Different methods raise the two
            // counters, and neither one raises the other here.
            incrementPeopleProperty("MissionsFullCompleted", 1.00)
        }
    }

    fun trackMissionTrackerTap(globalMissionID: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val eventProperties = HashMap<String, Any>()
            eventProperties["MissionNumber"] = globalMissionID
            eventProperties["CBL"] = cbl.code
            // Unlike the other mission methods, a tracker tap updates no people counter.
            logEvent(EventTypes.MISSION_TRACKER_TAP, eventProperties)
        }
    }

    /**
     * These are the names passed to logEvent. The enum is private, so other log services define
     * their own EventTrackable names.
     */
    private enum class EventTypes(override val eventName: String) : EventTrackable {
        HUB_DISPLAYED("Hub_Displayed"),
        CAROUSEL_CARD_START("Carousel_Card_Start"),
        CAROUSEL_CARD_COMPLETE("Carousel_Card_Complete"),
        MISSION_STEPS_COMPLETE("Mission_Steps_Complete"),
        MISSION_FULL_COMPLETE("Mission_Full_Complete"),
        MISSION_TRACKER_TAP("Mission_Tracker_Tap")
    }
}
