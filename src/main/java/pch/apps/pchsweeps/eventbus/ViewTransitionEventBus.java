/*
 * Shares one ENABLE or DISABLE state for a black mask used during view transitions. dispatchEvent
 * logs the state and its requester and then emits it, and subscribers obtained through
 * getInstance().subscribe() see the latest state.
 */
package pch.apps.pchsweeps.eventbus;

import rx.Observable;

import timber.log.Timber;

public class ViewTransitionEventBus {

    public static ViewTransitionEventBus instance;
    public EventBus<BlackMaskState> eventBus;

    public ViewTransitionEventBus() {

        eventBus = EventBus.createBehavior();
    }

    public static synchronized ViewTransitionEventBus getInstance() {
        if (instance == null) {
            Timber.tag("EVENT_BUS_VTRANS").d("Creating new ViewTransitionEventBus", new Object[0]);
            instance = new ViewTransitionEventBus();
        }

        return instance;
    }

    public Observable<BlackMaskState> subscribe() {
        Timber.tag("EVENT_BUS_VTRANS").d("subscribeToEvent ", new Object[0]);

        // The BehaviorSubject has no initial value, so a subscriber gets nothing until the first
        // dispatch and afterwards starts from the last state.
        return eventBus.subject;
    }

    public void dispatchEvent(BlackMaskState event, String requester) {
        Timber.tag("EVENT_BUS_VTRANS").d("dispatchEvent %s, requester : %s", event, requester);
        eventBus.subject.onNext(event);
    }

    public enum BlackMaskState {
        ENABLE,
        DISABLE
    }
}
