/* Stand-in for an OMID ad session (adsession.a) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): its state publisher. */
package com.iab.omid.library.adcolony.adsession;

import com.iab.omid.library.adcolony.publisher.AdSessionStatePublisher;

public class a_2 {
    public final AdSessionStatePublisher e_3;

    public a_2(AdSessionStatePublisher publisher) {
        e_3 = publisher;
    }
}
