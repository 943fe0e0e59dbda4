/* Stand-in for an OMID ad session (adsession.a) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): its state publisher. */
package com.iab.omid.library.appnexus.adsession;

import com.iab.omid.library.appnexus.publisher.AdSessionStatePublisher;

public class a_2 {
    private final AdSessionStatePublisher publisher;

    public a_2(AdSessionStatePublisher publisher) {
        this.publisher = publisher;
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }
}
