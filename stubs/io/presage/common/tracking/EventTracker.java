/* Stand-in for the SDK's ad event tracker (the Presage/Ogury ad SDK, which no registry serves): tracked events wait here to be sent. */
package io.presage.common.tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventTracker {
    public static final List<AdEvent> pending = new CopyOnWriteArrayList<>();

    public static void track(AdEvent event) {
        pending.add(event);
    }
}
