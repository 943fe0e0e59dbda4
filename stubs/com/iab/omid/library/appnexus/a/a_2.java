/* Stand-in for OMID's volume calculator (a.a) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): a(current, max) is the device volume from 0 to 1. */
package com.iab.omid.library.appnexus.a;

public class a_2 {
    public float a(int currentVolume, int maxVolume) {
        if (maxVolume <= 0 || currentVolume <= 0) {
            return 0f;
        }
        return Math.min(1f, (float) currentVolume / maxVolume);
    }
}
