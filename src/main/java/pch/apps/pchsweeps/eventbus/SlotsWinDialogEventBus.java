/*
 * Gives the app one shared bus that reports when the slots win dialog is dismissed. getInstance
 * lazily creates it, dispatchEvent logs and emits DISMISSED, and subscribe exposes the underlying
 * BehaviorSubject, which replays the last dispatch to new subscribers.
 */
package pch.apps.pchsweeps.eventbus;

import rx.Observable;

import timber.log.Timber;

public class SlotsWinDialogEventBus {

    public static SlotsWinDialogEventBus instance;
    public EventBus<SlotsWinDialogEvent> eventBus;

    public SlotsWinDialogEventBus() {

        eventBus = EventBus.createBehavior();
    }

    /**
     * Being synchronized stops two threads that both see a null instance from each building a bus,
     * which would split dispatchers and subscribers.
     */
    public static synchronized SlotsWinDialogEventBus getInstance() {
        if (instance == null) {
            Timber.tag("EVENT_BUS_SLOTS").d("Creating new SlotsWinDialogEventBus", new Object[0]);
            instance = new SlotsWinDialogEventBus();
        }

        return instance;
    }

    public Observable<SlotsWinDialogEvent> subscribe() {
        Timber.tag("EVENT_BUS_SLOTS").d("subscribeToEvent SlotsWinDialogEventBus", new Object[0]);

        return eventBus.subject;
    }

    public void dispatchEvent(SlotsWinDialogEvent event, String requester) {
        Timber.tag("EVENT_BUS_SLOTS").d("dispatchEvent %s, requester : %s", event, requester);
        eventBus.subject.onNext(event);
    }

    public enum SlotsWinDialogEvent {
        DISMISSED
    }
}
