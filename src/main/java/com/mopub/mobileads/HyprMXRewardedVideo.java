/*
 * Bridges MoPub's rewarded video mediation to HyprMX placements. checkAndInitializeSdk reads the
 * distributor id and optional placement name from server extras and starts HyprMX initialization,
 * with HyprMXRewardedVideo$2 as the listener. loadWithSdkInitialized either posts a placement load
 * to the main thread or, while HyprMX is still initializing, queues the adapter in the shared
 * static sPendingLoads list. loadPendingVideos drains that list once initialization completes. The
 * adapter registers itself as the placement's listener, so HyprMX load, show and reward events are
 * forwarded to MoPubRewardedVideoManager under adUnitId. Every HyprMX access goes through a static
 * wrapper that returns a fallback when SafeDK reports the SDK disabled, and otherwise times the
 * call.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.core.HyprMXIf;
import com.hyprmx.android.sdk.core.HyprMXState;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;
import com.hyprmx.android.sdk.placement.RewardedPlacementListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPubReward;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This MoPub rewarded video adapter loads and shows HyprMarketplace
 * rewarded videos.
 */
public class HyprMXRewardedVideo extends CustomEventRewardedVideo implements RewardedPlacementListener {

    /**
     * The MoPub ad unit id, taken from the com_mopub_ad_unit_id setting. It keys every
     * MoPubRewardedVideoManager callback, and it stays unchanged when a later settings map has no
     * String under that key.
     */
    public String adUnitId;
    /**
     * HyprMX data
     */
    public static final String DISTRIBUTOR_ID_KEY = "distributorID";
    /**
     * This is set only when server extras carry distributorID, and it is passed to HyprMX
     * initialization.
     */
    public String distributorId;

    public static final String PLACEMENT_NAME_KEY = "placementName";
    /**
     * Defaults to Rewarded and is replaced whenever server extras carry placementName. Each load,
     * availability check and show looks the placement up by this name again.
     */
    public String placementName = "Rewarded";

    /**
     * Holds adapters whose load arrived while HyprMX was initializing. The list is shared by all
     * instances, so every access is synchronized on the list itself. An adapter queued twice stays
     * in the list twice until it is drained.
     */
    private static final List<HyprMXRewardedVideo> sPendingLoads = new ArrayList<>();

    public Handler handler;

    public HyprMXRewardedVideo() {
        // The handler is bound to the main looper, so placement loads and shows posted to it run
        // on the UI thread whatever thread called in.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * These static accessors let HyprMXRewardedVideo$2 reach this instance's placement name and
     * handler.
     */
    public static String getPlacementName(HyprMXRewardedVideo video) {
        return video.placementName;
    }

    public static Handler getHandler(HyprMXRewardedVideo video) {
        return video.handler;
    }

    //region CustomEventRewardedVideo
    @Override
    public LifecycleListener getLifecycleListener() {
        // Returns null, so MoPub receives no lifecycle listener for this adapter.
        return null;
    }

    @Override
    public String getAdNetworkId() {
        return adUnitId;
    }

    /**
     * Tells the Mediation SDK whether an ad is available for the current placement.
     * If none is, a playback error with {@link MoPubErrorCode#EXPIRED} is reported.
     *
     * @return bool - true if there is an ad available.
     */
    @Override
    public boolean hasVideoAvailable() {
        // HyprMX is asked afresh on each call. A false answer also reports an EXPIRED playback
        // error as a side effect, so every false result from a repeated check reports one more
        // error.
        if (isAdAvailable(getPlacement(getHyprMxInstance(), placementName))) {
            return true;
        } else {
            MoPubRewardedVideoManager.onRewardedVideoPlaybackError(HyprMXRewardedVideo.class, adUnitId, MoPubErrorCode.EXPIRED);
            return false;
        }
    }

    @Override
    public void onInvalidate() {
        // NO-OP
    }

    /**
     * Starts HyprMX initialization unless it is already complete or in progress.
     *
     * @return true only if initialization was started by this call.
     */
    @Override
    public boolean checkAndInitializeSdk(Activity launcherActivity, Map<String, Object> mediationSettings, Map<String, String> serverExtras) {
        Log.i("HyprMXRewardedVideo", "HyprMarketplace checkAndInitializeSdk");
        // Only a String value is taken; any other value, or none, leaves adUnitId as it was.
        Object adUnitId = mediationSettings.get("com_mopub_ad_unit_id");
        if (adUnitId instanceof String) {
            this.adUnitId = (String) adUnitId;
        }

        // Inspect the provided map for expected server side configurations
        if (!serverExtras.containsKey(DISTRIBUTOR_ID_KEY)) {
            Log.i("HyprMXRewardedVideo", "HyprMarketplace custom data configurable on the mopub website is invalid");
            // A missing distributorID fails the load at once, reported under whatever adUnitId is
            // set, and no initialization starts.
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(HyprMXRewardedVideo.class, getAdNetworkId(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return false;
        } else {
            distributorId = serverExtras.get(DISTRIBUTOR_ID_KEY);
            if (serverExtras.containsKey(PLACEMENT_NAME_KEY)) {
                // The placement name is optional here; without it the current value, initially
                // Rewarded, is kept.
                placementName = serverExtras.get(PLACEMENT_NAME_KEY);
            }

            // Both COMPLETE and INITIALIZING return false, so a second adapter never restarts an
            // initialization that is done or under way. Adapters that load during INITIALIZING are
            // queued by loadWithSdkInitialized.
            if (getInitializationState(getHyprMxInstance()) == getInitializationCompleteState() || getInitializationState(getHyprMxInstance()) == getInitializingState()) {
                Log.i("HyprMXRewardedVideo", "SDK was already initialized, returning false.");
                return false;
            } else {
                HyprMX hyprMx = getHyprMxInstance();
                String userId = null;
                // Create MediationSettings from MoPub's global settings if they were set.
                HyprMXMediationSettings instanceMediationSettings =
                        MoPubRewardedVideoManager.getGlobalMediationSettings(HyprMXMediationSettings.class);
                // A global HyprMXMediationSettings takes precedence, and its user id is saved
                // through HyprMXUtils. Without one, the id comes from HyprMXUtils.getUserId.
                if (instanceMediationSettings != null) {
                    userId = instanceMediationSettings.getUserId();
                    HyprMXUtils.saveUserId(userId, launcherActivity);
                }else {
                    userId = HyprMXUtils.getUserId(launcherActivity);
                }

                // The new listener holds this adapter, so on success it loads this adapter's
                // placement and then drains sPendingLoads.
                initializeHyprMx(hyprMx, launcherActivity, distributorId, userId, HyprMXUtils.getConsentStatus(),
                    new HyprMXRewardedVideo$2(this));
                HyprMXUtils.updateConsentStatus();
                Log.i("HyprMXRewardedVideo", "Initialization was performed, returning true.");
                return true;
            }
        }
    }

    @Override
    public void loadWithSdkInitialized(Activity activity, Map<String, Object> config, Map<String, String> serverExtras) {
        Log.d("HyprMXRewardedVideo", "HyprMarketplace loadWithSdkInitialized");
        // Consent is refreshed on every load, including the deferred loads started by
        // loadPendingVideos.
        HyprMXUtils.updateConsentStatus();
        // loadPendingVideos passes empty maps, so for those calls this branch and the
        // placementName branch are skipped and the values stored earlier are used.
        Object adUnitId = config.get("com_mopub_ad_unit_id");
        if (adUnitId instanceof String) {
            this.adUnitId = (String) adUnitId;
            Log.d("HyprMXRewardedVideo", "HyprMarketplace loading for ad unit id: " + this.adUnitId);
        }
        if(serverExtras.containsKey(PLACEMENT_NAME_KEY)) {
            placementName = serverExtras.get(PLACEMENT_NAME_KEY);
        }

        // Load right away unless HyprMX is still initializing
        if (getInitializingState() != getInitializationState(getHyprMxInstance())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The placement is looked up on the main thread when the task runs, so
                    // placementName is read as it stands at that moment. The placement returned by
                    // setPlacementListener is the one that gets loaded.
                    Placement placement = getPlacement(getHyprMxInstance(), placementName);
                    placement = setPlacementListener(placement, HyprMXRewardedVideo.this);
                    loadAd(placement);
                }

                // These helpers use the same SafeDK gate and StartTimeStats timing as the static
                // wrappers below. When HyprMX is disabled, setPlacementListener yields null and
                // loadAd does nothing.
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
            });
        } else {
            Log.d("HyprMXRewardedVideo", "HyprMarketplace is currently initializing." +
                    "Waiting for it to finish before calling load ad");
            // The adapter is queued instead of loaded; HyprMXRewardedVideo$2 calls
            // loadPendingVideos when initialization succeeds.
            synchronized (sPendingLoads) {
                sPendingLoads.add(this);
            }
        }

    }

    /**
     * Drains the queue for the adapter whose initialization just completed, skipping that adapter
     * because its own load was already posted. For example, with the queue [A, B, A] and started
     * set to A, the list is copied and cleared under the lock, then B is reloaded once and A is
     * skipped both times.
     */
    static void loadPendingVideos(HyprMXRewardedVideo started) {
        List<HyprMXRewardedVideo> pending;
        synchronized (sPendingLoads) {
            // The loop below iterates over this copy, so a loadWithSdkInitialized call that queues
            // an adapter again adds to sPendingLoads without disturbing the loop.
            pending = new ArrayList<>(sPendingLoads);
            sPendingLoads.clear();
        }
        for (HyprMXRewardedVideo video : pending) {
            if (video != started) {
                // The reload passes a null activity and empty maps, so it relies on the adUnitId
                // and placementName already stored on each adapter.
                video.loadWithSdkInitialized(null, Collections.<String, Object>emptyMap(), Collections.<String, String>emptyMap());
            }
        }
    }

    @Override
    public void showVideo() {
        // Availability is checked on the calling thread. The placement is then looked up again on
        // the main thread, and showAd runs with whatever that second lookup returns.
        Placement placement = getPlacement(getHyprMxInstance(), placementName);
        if (isAdAvailable(placement)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Placement placement = getPlacement(getHyprMxInstance(), placementName);
                    showAd(placement);
                }

                void showAd(Placement placement) {
                    Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->showAd()V");
                    if (!DexBridge.isSDKEnabled("com.hyprmx")) {
                        return;
                    }
                    StartTimeStats instance = StartTimeStats.getInstance();
                    instance.startMeasure("com.hyprmx", "Lcom/hyprmx/android/sdk/placement/Placement;->showAd()V");
                    placement.showAd();
                    instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->showAd()V");
                }
            });
        } else {
            // A missing ad here is reported as NETWORK_NO_FILL, whereas hasVideoAvailable reports
            // EXPIRED for the same condition.
            MoPubRewardedVideoManager.onRewardedVideoPlaybackError(HyprMXRewardedVideo.class, adUnitId, MoPubErrorCode.NETWORK_NO_FILL);
        }
    }
    // endregion

    // region RewardedPlacementListener

    @Override
    public void onAdAvailable(Placement placement) {
        // Listener callbacks map HyprMX placement events one to one onto MoPub manager calls under
        // adUnitId; the Placement argument is not read.
        MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(HyprMXRewardedVideo.class, getAdNetworkId());
    }

    @Override
    public void onAdNotAvailable(Placement placement) {
        MoPubRewardedVideoManager.onRewardedVideoLoadFailure(HyprMXRewardedVideo.class, getAdNetworkId(), MoPubErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void onAdStarted(Placement placement) {
        MoPubRewardedVideoManager.onRewardedVideoStarted(HyprMXRewardedVideo.class, getAdNetworkId());
    }

    @Override
    public void onAdDisplayError(Placement placement, HyprMXErrors error) {
        // The HyprMXErrors value is dropped, and every display error becomes VIDEO_PLAYBACK_ERROR.
        MoPubRewardedVideoManager.onRewardedVideoPlaybackError(HyprMXRewardedVideo.class, getAdNetworkId(), MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
    }

    @Override
    public void onAdClosed(Placement placement, boolean finished) {
        // The ad is reported as closed whether or not finished is true; rewards are reported only
        // from onAdRewarded.
        MoPubRewardedVideoManager.onRewardedVideoClosed(HyprMXRewardedVideo.class, getAdNetworkId());
    }

    @Override
    public void onAdRewarded(Placement placement, String rewardedContentId, int rewardAmount) {
        // The reward label and amount come straight from HyprMX; for example, content id coins
        // with amount 10 becomes MoPubReward.success with coins and 10.
        MoPubRewardedVideoManager.onRewardedVideoCompleted(HyprMXRewardedVideo.class,
                getAdNetworkId(), MoPubReward.success(rewardedContentId, rewardAmount));
    }
    //endregion

    // region HyprMX calls routed through SafeDK, which may disable the SDK

    public static HyprMXState getInitializationState(HyprMX hyprMx) {
        // When SafeDK has HyprMX disabled, a placeholder from DexBridge.generateEmptyObject is
        // returned instead. In that case hyprMx, which getHyprMxInstance then gives as null, is
        // never dereferenced.
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/core/HyprMX;->getInitializationState()Lcom/hyprmx/android/sdk/core/HyprMXState;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return (HyprMXState) DexBridge.generateEmptyObject("Lcom/hyprmx/android/sdk/core/HyprMXState;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMX;->getInitializationState()Lcom/hyprmx/android/sdk/core/HyprMXState;");
        HyprMXState initializationState = hyprMx.getInitializationState();
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->getInitializationState()Lcom/hyprmx/android/sdk/core/HyprMXState;");
        return initializationState;
    }

    public static Placement getPlacement(HyprMX hyprMx, String placementName) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
        // Returns null when HyprMX is disabled; otherwise the placement comes from hyprMx for the
        // given name.
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return null;
        }
        // startMeasure tags the call with the SDK package and its signature, and stopMeasure
        // closes the same signature, so only the HyprMX call itself is timed.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
        Placement placement = hyprMx.getPlacement(placementName);
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
        return placement;
    }

    public static void initializeHyprMx(HyprMX hyprMx, Context context, String distributorId,
            String userId, ConsentStatus consentStatus, HyprMXIf.HyprMXInitializationListener listener) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/core/HyprMX;->initialize(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Lcom/hyprmx/android/sdk/consent/ConsentStatus;Lcom/hyprmx/android/sdk/core/HyprMXIf$HyprMXInitializationListener;)V");
        // When HyprMX is disabled, initialize is skipped and the listener is never called, so no
        // success or failure is reported from here.
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMX;->initialize(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Lcom/hyprmx/android/sdk/consent/ConsentStatus;Lcom/hyprmx/android/sdk/core/HyprMXIf$HyprMXInitializationListener;)V");
        hyprMx.initialize(context, distributorId, userId, consentStatus, listener);
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->initialize(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Lcom/hyprmx/android/sdk/consent/ConsentStatus;Lcom/hyprmx/android/sdk/core/HyprMXIf$HyprMXInitializationListener;)V");
    }

    public static boolean isAdAvailable(Placement placement) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->isAdAvailable()Z");
        // Returns false when HyprMX is disabled, which makes hasVideoAvailable report EXPIRED and
        // showVideo report NETWORK_NO_FILL.
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx", "Lcom/hyprmx/android/sdk/placement/Placement;->isAdAvailable()Z");
        boolean adAvailable = placement.isAdAvailable();
        instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->isAdAvailable()Z");
        return adAvailable;
    }

    public static HyprMXState getInitializationCompleteState() {
        Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZATION_COMPLETE:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        // The state constants are read through the same gate, so when HyprMX is disabled both
        // these constants and the current state come from generateEmptyObject.
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return (HyprMXState) DexBridge.generateEmptyObject("Lcom/hyprmx/android/sdk/core/HyprMXState;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZATION_COMPLETE:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        HyprMXState state = HyprMXState.INITIALIZATION_COMPLETE;
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZATION_COMPLETE:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        return state;
    }

    public static HyprMXState getInitializingState() {
        Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZING:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return (HyprMXState) DexBridge.generateEmptyObject("Lcom/hyprmx/android/sdk/core/HyprMXState;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZING:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        HyprMXState state = HyprMXState.INITIALIZING;
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZING:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        return state;
    }

    public static HyprMX getHyprMxInstance() {
        Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMX;->INSTANCE:Lcom/hyprmx/android/sdk/core/HyprMX;");
        // Returns null when HyprMX is disabled. Each static wrapper here checks the same flag
        // before dereferencing the instance or placement it is given.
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
    //endregion

    public static final class HyprMXMediationSettings implements MediationSettings {
        /**
         * Carries a user id through MoPub's global mediation settings, and checkAndInitializeSdk
         * prefers it over the id from HyprMXUtils.
         */
        public String userId;

        public HyprMXMediationSettings() {
        }

        public HyprMXMediationSettings(String userId) {
            this.userId = userId;
        }


        public String getUserId() {
            return userId;
        }

        /**
         * Returns this so that calls can be chained.
         */
        public HyprMXMediationSettings setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
