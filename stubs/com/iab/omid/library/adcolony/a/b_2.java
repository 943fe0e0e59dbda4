/* Stand-in for OMID's settings provider (a.b) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): a() is the volume calculator. */
package com.iab.omid.library.adcolony.a;

public class b_2 {
    public a_2 a() {
        return new a_2();
    }
}
