/*
 * Stand-in for the HyprMX SDK's rewarded placement callbacks
 * (com.hyprmx.android.sdk.placement.RewardedPlacementListener), an ad service no registry serves.
 */
package com.hyprmx.android.sdk.placement;

public interface RewardedPlacementListener extends PlacementListener {
    void onAdRewarded(Placement placement, String rewardName, int rewardValue);
}
