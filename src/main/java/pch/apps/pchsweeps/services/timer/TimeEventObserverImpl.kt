/*
 * Subscriber to a single time event, carrying the callback to run.
 */
package pch.apps.pchsweeps.services.timer

class TimeEventObserverImpl(
    override val event: EventsTimerManager.TimeEvent,
    override val description: String,
    val onEventCallback: () -> Unit
) : EventsTimerManager.TimeEventObserver
