/* Stand-in for the ad unit settings of an ad request (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.common;

public class AdConfig {
    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
