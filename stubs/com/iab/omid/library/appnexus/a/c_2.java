/* Stand-in for OMID's volume listener (a.c) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves). */
package com.iab.omid.library.appnexus.a;

public interface c_2 {
    void a(float volume);
}
