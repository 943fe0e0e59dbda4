package pch.apps.pchsweeps.ui.dashboard.tracker;

/**
 * Pairs an animation time window, given by start and end times, with the subscriber it belongs to.
 */
public class AsyncAnimatorHolder {
    public long startTime, endTime;
    public AsyncAnimatorSubscriber subscriber;

    public AsyncAnimatorHolder(long startTime, long endTime, AsyncAnimatorSubscriber subscriber) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.subscriber = subscriber;
    }
}
