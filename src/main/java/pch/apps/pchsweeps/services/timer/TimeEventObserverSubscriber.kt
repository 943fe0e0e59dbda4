package pch.apps.pchsweeps.services.timer

/**
 * Allows subscription and un-subscription to time events
 */
interface TimeEventObserverSubscriber {

    /**
     * Allows a TimeEventObserver to be added to the lists of subscribers
     *
     * @param observer to add as observer in the list
     */
    fun subscribe(observer: EventsTimerManager.TimeEventObserver)

    /**
     * Allows a TimeEventObserver to be removed to the lists of subscribers
     *
     * @param observer to remove from the list
     */
    fun unsubscribe(observer: EventsTimerManager.TimeEventObserver)

}
