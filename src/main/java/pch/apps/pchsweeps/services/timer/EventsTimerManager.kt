package pch.apps.pchsweeps.services.timer

/**
 * Allows subscription and notification for time events
 */
interface EventsTimerManager {

    /**
     * Will provide the list of possible time events to observe
     */
    enum class TimeEvent {
        APP_ID_EXPIRED,
        MIDNIGHT,
        APP_WALL_OFFER_INSTALLED,
        APP_LOAD_MANAGER_EXPIRED,
        UI_REFRESH;

        /**
         * The when has no else branch, so every new constant needs its own label here.
         */
        override fun toString(): String {
            return when (this) {
                APP_ID_EXPIRED -> "App Id Expired (Hourly Refresh)"
                MIDNIGHT -> "Midnight"
                APP_WALL_OFFER_INSTALLED -> "App Wall Offer installed"
                APP_LOAD_MANAGER_EXPIRED -> "App Load Manager Expired (Forced)"
                UI_REFRESH -> "UI refresh (Forced)"
            }
        }
    }

    /**
     * An event's subscriber; TimeEventObserverImpl also carries the callback.
     */
    interface TimeEventObserver {
        val event: TimeEvent
        val description: String
    }

    /**
     * Allows a TimeEventObserver to be added to the lists of subscribers
     *
     * @param observer to add as observer in the list
     */
    fun subscribe(observer: TimeEventObserver)

    /**
     * Allows a TimeEventObserver to be removed to the lists of subscribers
     *
     * @param observer to remove from the list
     */
    fun unsubscribe(observer: TimeEventObserver)

    /**
     * Allows an observable to be triggered on the given time
     *
     * @param timeEvent to be fired
     * @param date      date for this to be fired on the future
     */
    fun schedule(timeEvent: TimeEvent, date: Long)
}
