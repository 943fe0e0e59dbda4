/*
 * Receives the HyprMX initialization result for one HyprMXRewardedVideo adapter. On failure it
 * reports an adapter configuration error to MoPubRewardedVideoManager under that adapter's ad
 * network id. On success it posts a task to the adapter's main-thread Handler, then calls
 * loadPendingVideos so that adapters queued while initialization ran are loaded too. The posted
 * task looks up the configured placement, attaches the adapter as its listener and starts a load.
 * Each HyprMX call in that task goes through a helper that skips the call when SafeDK reports the
 * HyprMX SDK disabled, and otherwise times it with StartTimeStats.
 */
package com.mopub.mobileads;

import android.util.Log;

import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXIf;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Each instance is bound to the adapter whose checkAndInitializeSdk started HyprMX, and it reports
 * only under that adapter's ad network id.
 */
public class HyprMXRewardedVideo$2 implements HyprMXIf.HyprMXInitializationListener {

    public HyprMXRewardedVideo$2(HyprMXRewardedVideo video) {
        this.video = video;
    }

    public void initializationFailed() {
        Log.i("HyprMXRewardedVideo", "HyprMarketplace initialization failed.");
        // The failure is reported under the bound adapter's ad network id as
        // ADAPTER_CONFIGURATION_ERROR.
        MoPubRewardedVideoManager.onRewardedVideoLoadFailure(com.mopub.mobileads.HyprMXRewardedVideo.class, video.getAdNetworkId(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
    }

    public void initializationComplete() {
        Log.i("HyprMXRewardedVideo", "HyprMarketplace initialization complete.");
        // The adapter's handler is created on the main looper, so posting here moves the load onto
        // the UI thread whatever thread HyprMX calls back on.
        HyprMXRewardedVideo.getHandler(video).post(new Runnable() {
            public void run() {
                // The calls nest innermost first: fetch the HyprMX instance, look up the placement
                // by the adapter's current placementName, register the adapter as its listener,
                // then load the placement that setPlacementListener returns.
                loadAd(setPlacementListener(getPlacement(getHyprMxInstance(), HyprMXRewardedVideo.getPlacementName(HyprMXRewardedVideo$2.this.video)), HyprMXRewardedVideo$2.this.video));
            }

            // These helpers repeat the static wrappers of HyprMXRewardedVideo. Each one skips its
            // HyprMX call when SafeDK reports com.hyprmx disabled, returning null or doing
            // nothing, and otherwise brackets the call with StartTimeStats measurements.
            Placement getPlacement(HyprMX hyprMx, String placementName) {
                Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
                if (!DexBridge.isSDKEnabled("com.hyprmx")) {
                    return null;
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.hyprmx",
                        "Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
                Placement placement = hyprMx.getPlacement(placementName);
                instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
                return placement;
            }

            void loadAd(Placement placement) {
                Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->loadAd()V");
                if (!DexBridge.isSDKEnabled("com.hyprmx")) {
                    return;
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.hyprmx", "Lcom/hyprmx/android/sdk/placement/Placement;->loadAd()V");
                placement.loadAd();
                instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->loadAd()V");
            }

            Placement setPlacementListener(Placement placement, PlacementListener listener) {
                Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->setPlacementListener(Lcom/hyprmx/android/sdk/placement/PlacementListener;)Lcom/hyprmx/android/sdk/placement/Placement;");
                if (!DexBridge.isSDKEnabled("com.hyprmx")) {
                    return null;
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.hyprmx",
                        "Lcom/hyprmx/android/sdk/placement/Placement;->setPlacementListener(Lcom/hyprmx/android/sdk/placement/PlacementListener;)Lcom/hyprmx/android/sdk/placement/Placement;");
                Placement result = placement.setPlacementListener(listener);
                instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->setPlacementListener(Lcom/hyprmx/android/sdk/placement/PlacementListener;)Lcom/hyprmx/android/sdk/placement/Placement;");
                return result;
            }

            HyprMX getHyprMxInstance() {
                Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMX;->INSTANCE:Lcom/hyprmx/android/sdk/core/HyprMX;");
                if (!DexBridge.isSDKEnabled("com.hyprmx")) {
                    return null;
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.hyprmx",
                        "Lcom/hyprmx/android/sdk/core/HyprMX;->INSTANCE:Lcom/hyprmx/android/sdk/core/HyprMX;");
                HyprMX hyprMx = HyprMX.INSTANCE;
                instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->INSTANCE:Lcom/hyprmx/android/sdk/core/HyprMX;");
                return hyprMx;
            }
        });
        // This runs right after posting, before the posted load executes. The bound adapter is
        // passed so it is skipped in the queue, and each queued adapter posts its own load through
        // loadWithSdkInitialized.
        HyprMXRewardedVideo.loadPendingVideos(video);
    }

    /**
     * The reference is fixed at construction, and the anonymous task reads it through
     * HyprMXRewardedVideo$2.this.
     */
    public final HyprMXRewardedVideo video;
}
