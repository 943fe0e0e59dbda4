/*
 * Keeps one lazily created bus of DashboardEvent values: dispatchEvent logs the event and
 * requester then emits it on the bus subject, and observeEvents returns that subject for
 * subscribers. Unlike the ad and slots buses, the callback passed to createUnicast here is the
 * shared ClearDashboardBusAction instance rather than an inline one.
 */
package pch.apps.pchsweeps.eventbus.dashboard;

import app.bus.dashboard.ClearDashboardBusAction;

import pch.apps.pchsweeps.eventbus.EventBus;

import rx.Observable;

import timber.log.Timber;

public class DashboardEventBus {

    public static final String TAG = DashboardEventBus.class.getSimpleName();

    public static DashboardEventBus instance;

    public synchronized static DashboardEventBus getInstance() {
        if (instance == null) {
            Timber.tag(TAG).d("Creating new DashboardEventBus", new Object[0]);
            instance = new DashboardEventBus();
        }
        return instance;
    }

    public DashboardEventBus() {
    }

    // The callback drops the cached singleton so the next getInstance() builds a new bus.
    public EventBus<DashboardEvent> eventBus = EventBus.createUnicast(1, ClearDashboardBusAction.INSTANCE);

    public Observable<DashboardEvent> observeEvents() {
        Timber.tag(TAG).d("subscribing observer to DashboardEventBus events", new Object[0]);
        return eventBus.subject;
    }

    /**
     * requester appears only in the log; subscribers receive the bare event.
     */
    public void dispatchEvent(DashboardEvent event, String requester) {
        Timber.tag(TAG).d("dispatchEvent  %s, requester : %s", event, requester);
        eventBus.subject.onNext(event);
    }
}
