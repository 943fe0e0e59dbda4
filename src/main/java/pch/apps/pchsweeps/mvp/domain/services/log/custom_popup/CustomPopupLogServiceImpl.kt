/*
 * Builds analytics events for when a custom popup is displayed, dismissed or has a button tapped,
 * and passes them to the inherited logEvent. Each method returns a Completable that does its work
 * only on subscription, and it logs once per subscription. Every event carries Name (the popup id)
 * and CBL (the location code). The button event also carries the tapped label.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.custom_popup

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class CustomPopupLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), CustomPopupLogService {

    /**
     * For example, popup "promo1" with button "OK" gives Name="promo1", ButtonLabel="OK" and CBL
     * set to cbl.code.
     */
    fun logButtonTapped(popupId: String, buttonText: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            // A new map is made on every run, so repeated subscriptions never share parameters.
            val params = HashMap<String, Any>()
            params["Name"] = popupId
            params["ButtonLabel"] = buttonText
            params["CBL"] = cbl.code

            logEvent(EventTypes.CUSTOM_POPUP_BUTTON_TAPPED, params)
        }
    }

    /**
     * Sends the same Name and CBL keys as the button event, but without ButtonLabel.
     */
    fun logPopupDisplayed(popupId: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val params = HashMap<String, Any>()
            params["Name"] = popupId
            params["CBL"] = cbl.code

            logEvent(EventTypes.CUSTOM_POPUP_DISPLAYED, params)
        }
    }

    fun logPopupDismissed(popupId: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val params = HashMap<String, Any>()
            params["Name"] = popupId
            params["CBL"] = cbl.code

            logEvent(EventTypes.CUSTOM_POPUP_DISMISSED, params)
        }
    }

    /**
     * Private, so no other event names can be sent through this service.
     */
    private enum class EventTypes(val value: String): EventTrackable {
        CUSTOM_POPUP_DISPLAYED("Custom_Popup_Message_Displayed"),
        CUSTOM_POPUP_BUTTON_TAPPED("Custom_Popup_Message_Button_Tap"),
        CUSTOM_POPUP_DISMISSED("Custom_Popup_Message_Dismissed")

        /**
         * The semicolon ends the list of entries, which lets eventName be declared after them.
         */
        ;override val eventName: String
            get() = value
    }
}
