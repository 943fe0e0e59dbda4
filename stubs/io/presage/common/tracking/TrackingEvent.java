/* Stand-in for a tracking event of a loaded ad page (the Presage/Ogury ad SDK, which no registry serves): its name and the ad. */
package io.presage.common.tracking;

import io.presage.common.network.models.AdData;

public class TrackingEvent {
    public final String name;
    public final AdData adData;

    public TrackingEvent(String name, AdData adData) {
        this.name = name;
        this.adData = adData;
    }
}
