/*
 * Shared bus for VIP animation dialog events. getInstance lazily creates a single bus whose
 * BehaviorSubject emits DISMISSED or NONE, and each subscriber immediately receives whichever
 * value was dispatched last, then every later dispatch.
 */
package pch.apps.pchsweeps.eventbus;

import rx.Observable;

import timber.log.Timber;

public class VipDialogEventBus {

    private static final String TAG = "EVENT_BUS_VIP_ANIMATION";

    public static VipDialogEventBus instance;
    public EventBus<VipAnimationEvent> eventBus;

    public VipDialogEventBus() {

        eventBus = EventBus.createBehavior();
    }

    public static synchronized VipDialogEventBus getInstance() {
        if (instance == null) {
            Timber.tag(TAG).d("Creating new VipDialogEventBus", new Object[0]);
            instance = new VipDialogEventBus();
        }

        return instance;
    }

    public Observable<VipAnimationEvent> subscribe() {
        Timber.tag(TAG).d("subscribeToEvent VipDialogEventBus", new Object[0]);

        return eventBus.subject;
    }

    /**
     * Both the event and the requester string are logged under TAG before emission, so the log
     * shows which caller triggered each event.
     */
    public void dispatchEvent(VipAnimationEvent event, String requester) {
        Timber.tag(TAG).d("dispatchEvent %s, requester : %s", event, requester);
        eventBus.subject.onNext(event);
    }

    public enum VipAnimationEvent {
        DISMISSED,
        NONE}
}
