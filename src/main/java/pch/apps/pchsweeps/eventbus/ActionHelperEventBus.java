/*
 * Keeps one shared bus of ActionHelperEvent values backed by a BehaviorSubject: getInstance lazily
 * builds it, dispatchEvent logs the event type and requester and then pushes the event with
 * onNext, and subscribe hands out the subject as an Observable. A subscriber that arrives after a
 * dispatch first receives the most recent event and then each later one.
 */
package pch.apps.pchsweeps.eventbus;

import rx.Observable;

import timber.log.Timber;

public class ActionHelperEventBus {

    public static ActionHelperEventBus instance;
    public EventBus<ActionHelperEvent> eventBus;

    public ActionHelperEventBus() {
        eventBus = EventBus.createBehavior();
    }

    public static synchronized ActionHelperEventBus getInstance() {
        if (instance == null) {
            Timber.tag("EVENT_BUS_ACTION_HELPER").d("Creating new ActionHelperEventBus", new Object[0]);
            instance = new ActionHelperEventBus();
        }

        return instance;
    }

    public Observable<ActionHelperEvent> subscribe() {
        Timber.tag("EVENT_BUS_ACTION_HELPER").d("subscribeToEvent  ActionHelperEventBus", new Object[0]);

        return eventBus.subject;
    }

    public void dispatchEvent(ActionHelperEvent event, String requester) {
        Timber.tag("EVENT_BUS_ACTION_HELPER").d("dispatchEvent  %s, requester : %s", event.type, requester);
        eventBus.subject.onNext(event);
    }

    public static class ActionHelperEvent {

        public enum ActionHelperEventType {
            CONTENT_PATH_DONE,
            PENDING_CONTENT_PATH_DONE,
            ACTION_ERROR,

            ACTION_ALREADY_PLAYED,
            NONE, BACK, CP_RESET

        }

        public ActionHelperEventType type;
        public String payload;
        public String detail;
        /**
         * The same event object goes to every subscriber, including late ones that get it
         * replayed, so a value one subscriber writes here is seen by the others.
         */
        public boolean consumed = false;

        /**
         * Payload and detail start as empty strings, so events built this way never carry null in
         * them.
         */
        public ActionHelperEvent(ActionHelperEventType type) {
            this.type = type;
            this.payload = "";
            this.detail = "";
        }

        public ActionHelperEvent(ActionHelperEventType type, String payload, String detail) {
            this.type = type;
            this.payload = payload;
            this.detail = detail;
        }
    }

}
