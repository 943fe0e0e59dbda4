/* Stand-in for an ad tracking event (the Presage/Ogury ad SDK, which no registry serves): its name and the ad. */
package io.presage.common.tracking;

import io.presage.common.network.models.AdModel;

public class AdEvent {
    public final String name;
    public final AdModel ad;

    public AdEvent(String name, AdModel ad) {
        this.name = name;
        this.ad = ad;
    }
}
