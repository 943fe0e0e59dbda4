/*
 * Keeps one lazily created bus of NavBarEvent values: callers push status events with
 * dispatchEvent, which logs them with the requester, and subscribers read the same subject from
 * observeEvents. The callback given to createUnicast is the shared ClearNavBarBusAction instance.
 */
package pch.apps.pchsweeps.eventbus.nav_bar;

import app.bus.navbar.ClearNavBarBusAction;

import pch.apps.pchsweeps.eventbus.EventBus;

import rx.Observable;

import timber.log.Timber;

public class NavBarEventBus {

    public static final String TAG = NavBarEventBus.class.getSimpleName();

    public static NavBarEventBus instance;

    public synchronized static NavBarEventBus getInstance() {
        if (instance == null) {
            Timber.tag(TAG).d("Creating new NavBarEventBus", new Object[0]);
            instance = new NavBarEventBus();
        }
        return instance;
    }

    public NavBarEventBus() {

    }

    // The callback drops the cached singleton so the next getInstance() builds a new bus.
    public EventBus<NavBarEvent> eventBus = EventBus.createUnicast(1, ClearNavBarBusAction.INSTANCE);

    /**
     * Returns the bus's own subject rather than a wrapped view, so it is typed as Observable but
     * is the object dispatchEvent calls onNext on.
     */
    public Observable<NavBarEvent> observeEvents() {
        Timber.tag(TAG).d("subscribing observer to NavBarEventBus events", new Object[0]);
        return eventBus.subject;
    }

    public void dispatchEvent(NavBarEvent event, String requester) {
        Timber.tag(TAG).d("dispatchEvent  %s, requester : %s", event, requester);
        eventBus.subject.onNext(event);
    }
}
