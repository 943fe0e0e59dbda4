/* Stand-in for the SDK's tracking sender (the Presage/Ogury ad SDK, which no registry serves): sent events wait here for the events call. */
package io.presage.common.tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TrackingSender {
    public static final List<TrackingEvent> pending = new CopyOnWriteArrayList<>();

    public static void send(TrackingEvent event) {
        pending.add(event);
    }
}
