/*
 * Keeps one lazily created bus of SlotsMachineEvent values: dispatchEvent logs each event with its
 * requester and emits it on the bus subject, and observeEvents returns that subject for
 * subscribers to listen on.
 */
package pch.apps.pchsweeps.eventbus.slots_machine;

import pch.apps.pchsweeps.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action0;

import timber.log.Timber;

public class SlotsMachineEventBus {

    public static final String TAG = SlotsMachineEventBus.class.getSimpleName();

    public static SlotsMachineEventBus instance;

    public synchronized static SlotsMachineEventBus getInstance() {
        if (instance == null) {
            Timber.tag(TAG).d("Creating new %s", TAG);
            instance = new SlotsMachineEventBus();
        }
        return instance;
    }

    public SlotsMachineEventBus() {
    }

    // The callback drops the cached singleton so the next getInstance() builds a new bus.
    public EventBus<SlotsMachineEvent> eventBus = EventBus.createUnicast(2, new Action0() {
        @Override
        public void call() {
            instance = null;
        }
    });

    public Observable<SlotsMachineEvent> observeEvents() {
        Timber.tag(TAG).d("subscribing observer to %s events", TAG);
        return eventBus.subject;
    }

    /**
     * requester only labels the log line; subscribers receive the event alone.
     */
    public void dispatchEvent(SlotsMachineEvent event, String requester) {
        Timber.tag(TAG).d("dispatchEvent  %s, requester : %s", event, requester);
        eventBus.subject.onNext(event);
    }
}
