/* Stand-in for what an ad request asks for (the Presage/Ogury ad SDK, which no registry serves): the ad type and ad unit. */
package io.presage.common.network.models;

public class AdRequestInfo {
    public final String adType;
    public final String adUnitId;

    public AdRequestInfo(String adType, String adUnitId) {
        this.adType = adType;
        this.adUnitId = adUnitId;
    }
}
