/*
 * Lazily creates one shared bus for AdEvent values; dispatchEvent logs each event with its
 * requester and pushes it into the bus's subject, and observeEvents hands consumers that same
 * subject to subscribe to.
 */
package pch.apps.pchsweeps.eventbus.ads;

import pch.apps.pchsweeps.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action0;

import timber.log.Timber;

public class AdHelperEventBus {

    public static final String TAG = AdHelperEventBus.class.getSimpleName();

    public static AdHelperEventBus instance;

    /**
     * Synchronized so two first callers cannot both see null and build separate buses.
     */
    public synchronized static AdHelperEventBus getInstance() {
        if (instance == null) {
            Timber.tag(TAG).d("Creating new AdHelperEventBus", new Object[0]);
            instance = new AdHelperEventBus();
        }
        return instance;
    }

    public AdHelperEventBus() {
    }

    // The callback drops the cached singleton so the next getInstance() builds a new bus.
    public EventBus<AdEvent> eventBus = EventBus.createUnicast(5, new Action0() {
        @Override
        public void call() {
            instance = null;
        }
    });

    public Observable<AdEvent> observeEvents() {
        Timber.tag(TAG).d("subscribing observer to AdMoPubHelper events", new Object[0]);
        return eventBus.subject;
    }

    /**
     * event.toString() runs for the log, so a null event throws before reaching the subject;
     * requester only feeds the log.
     */
    public void dispatchEvent(AdEvent event, String requester) {
        Timber.tag(TAG).d("dispatchEvent  %s, requester : %s", event.toString(), requester);
        eventBus.subject.onNext(event);
    }
}
