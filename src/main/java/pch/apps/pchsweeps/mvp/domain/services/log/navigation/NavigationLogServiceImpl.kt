/*
 * Turns navigation taps into analytics events. Each log method returns a deferred `Completable`
 * whose action runs only when subscribed, and it runs again on each subscription. The action
 * builds a two-key map through `buildParams` and passes it with a private `EventTypes` constant to
 * the inherited `logEvent`. If the action throws, the exception arrives as the `Completable`'s
 * error rather than being thrown to the caller. Tile taps and header link taps share one event
 * name and differ only in their `Option` value.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.navigation

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService.CentralBusinessLocationType
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * The constructor keeps no dependencies of its own and hands all three to `BaseLogService`, which
 * supplies `logEvent`.
 */
class NavigationLogServiceImpl constructor(

        appLoadManager: AppLoadManager,
        analyticsManagerEngine: AnalyticsManagerEngine,
        myTrueTime: MyTrueTime) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), NavigationLogService {

    // region Event Logging

    fun logTileTap(option: NavigationLogService.NavigationTileOption, cbl: CentralBusinessLocationType): Completable = Completable
            .fromAction {
                // The tile is logged by its display name, not its short code: `GAMES_TILE` logs
                // "GamesTile", not "SBG".
                logEvent(EventTypes.NAVIGATION_TAP, buildParams(option.getTileName(), cbl))
            }

    fun logBarTap(option: NavigationLogService.NavigationBarOption, cbl: CentralBusinessLocationType): Completable = Completable
            .fromAction {
                // Bar taps are the only ones sent as `UNIVERSAL_NAVIGATION_TAP`.
                logEvent(EventTypes.UNIVERSAL_NAVIGATION_TAP, buildParams(option.getLabel(), cbl))
            }

    fun logHeaderLinkTap(option: NavigationLogService.HeaderLinkOption, cbl: CentralBusinessLocationType): Completable = Completable
            .fromAction {
                // This reuses `NAVIGATION_TAP`, so a header link tap such as "Privacy Policy" and
                // a tile tap such as "SlotsTile" can be told apart only by `Option`.
                logEvent(EventTypes.NAVIGATION_TAP, buildParams(option.getLabel(), cbl))
            }

    fun logHamburgerTap(optionName: String, cbl: CentralBusinessLocationType): Completable = Completable
            .fromAction {
                // `optionName` is logged exactly as given, with no enum mapping or check.
                logEvent(EventTypes.HAMBURGER_TAP, buildParams(optionName, cbl))
            }

    // endregion

    // region Utility Methods

    /**
     * Builds and returns a HashMap containing all necessary properties for the event
     */
    fun buildParams(option: String, cbl: CentralBusinessLocationType): HashMap<String, Any> {

        // Always exactly two keys. For example, a tap on SLOTS_TILE yields Option = "SlotsTile"
        // and CBL = cbl.code.
        val params = HashMap<String, Any>()

        params["Option"] = option
        params["CBL"] = cbl.code

        return params
    }

    // endregion

    // region Inner Class - Event Types

    private enum class EventTypes(override val eventName: String) : EventTrackable {

        /**
         * The `override val` in the constructor fulfils `EventTrackable`, so the enum needs no
         * body. Because the enum is private, only this class can choose these event names.
         */
        UNIVERSAL_NAVIGATION_TAP("Universal_Navigation_Tap"),
        NAVIGATION_TAP("Navigation_Tap"),
        HAMBURGER_TAP("Hamburger_Tap");

        // region EventTrackable Implementation

        // endregion
    }

    // endregion
}
