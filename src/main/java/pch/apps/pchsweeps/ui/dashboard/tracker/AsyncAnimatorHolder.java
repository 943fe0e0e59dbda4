package pch.apps.pchsweeps.ui.dashboard.tracker;

/**
 * Pairs an animation's duration and start delay with the subscriber it belongs to.
 */
public class AsyncAnimatorHolder {
    public long duration, delay;
    public AsyncAnimatorSubscriber subscriber;

    public AsyncAnimatorHolder(long duration, long delay, AsyncAnimatorSubscriber subscriber) {
        this.duration = duration;
        this.delay = delay;
        this.subscriber = subscriber;
    }
}
