/*
 * Adapts HyprMX interstitial placements to MoPub's custom-event interstitial callbacks.
 * loadInterstitial reads placement, distributor and user ids from the extras, then does one of
 * three things: it starts SDK initialization, loads the placement at once, or parks the instance
 * in a static queue until initialization ends. The initialization listener loads the starting
 * instance's placement and then drains the queue, loading or failing each parked instance. Each
 * instance registers itself as its placement's listener, so availability, display and close events
 * reach the MoPub listener saved during load. Calls on HyprMX and Placement objects go through the
 * static measured* wrappers at the end.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.core.HyprMXIf;
import com.hyprmx.android.sdk.core.HyprMXState;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An interstitial ad from the HyprMarketplace Network configured to be used by a publisher
 * on the MoPub Exchange.
 */
public class HyprMXInterstitial extends CustomEventInterstitial implements PlacementListener {

    /**
     * Assigned by loadInterstitial only after the context check passes; showInterstitial and every
     * SDK callback report through it, so they rely on a load having run first.
     */
    public CustomEventInterstitialListener interstitialListener;
    /**
     * Weak so the adapter does not keep the activity alive; showInterstitial treats a cleared
     * reference as an invalid state.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Set by whichever load path runs: the immediate path, the initializer callback or the queue
     * drain. It stays null until one runs, and is null whenever the HyprMX SDK is disabled,
     * because measuredGetPlacement returns null then.
     */
    public Placement placement;

    /**
     * Shared by all instances: loads that find the SDK neither uninitialized, failed nor complete
     * wait here for an initialization callback. Every access locks on the list itself.
     */
    private static final List<HyprMXInterstitial> sPendingLoads = new ArrayList<>();
    /**
     * Kept for a queued load, because drainPendingLoads runs after this instance's
     * loadInterstitial call has returned and the local placementName is gone.
     */
    private String pendingPlacementName;

    /**
     * Keys looked up in serverExtras (placement name, distributor id) and localExtras (user id).
     */
    public static final String PLACEMENT_NAME_KEY = "placementName";
    public static final String DISTRIBUTOR_ID_KEY = "distributorID";
    public static final String USER_ID_KEY = "userId";

    @Override
    public void loadInterstitial(final Context context,
            final CustomEventInterstitialListener customEventInterstitialListener,
            final Map<String, Object> localExtras,
            final Map<String, String> serverExtras) {

        // Fail if we don't have a valid activity reference
        if (!(context instanceof Activity)) {
            // Uses the parameter rather than the field, because interstitialListener is not
            // assigned until after this check.
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // Activity reference is valid, load the interstitial
        this.interstitialListener = customEventInterstitialListener;
        final Activity activity = (Activity)context;
        this.activityRef = new WeakReference<>(activity);
        final String placementName;
        final String distributorId;
        final String userId;

        // A missing key falls back to "Interstitial"; a key that is present with a null value
        // passes null on unchanged.
        if (serverExtras.containsKey(PLACEMENT_NAME_KEY)) {
            placementName = serverExtras.get(PLACEMENT_NAME_KEY);
        } else {
            placementName = "Interstitial";
        }

        // distributorId is configured on the mopub website
        if (serverExtras.containsKey(DISTRIBUTOR_ID_KEY)) {
            // Unlike the placement name, the distributor id has no default; without it the load
            // fails before the SDK is touched.
            distributorId = serverExtras.get(DISTRIBUTOR_ID_KEY);
        } else {
            Log.i("HyprMXInterstitial", "custom data configurable on the mopub website is invalid");
            interstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // A String userId in localExtras wins and is persisted through HyprMXUtils; any other
        // type, or absence, falls back to the stored id. Example: a userId of Integer 42 fails the
        // instanceof check, so the stored id is used.
        Object localUserId = localExtras.get(USER_ID_KEY);

        if (localUserId instanceof String) {
            userId = (String)localUserId;
            HyprMXUtils.storeUserId(userId, activityRef.get());
        } else {
            userId = HyprMXUtils.getUserId(activityRef.get());
        }


        // check if the hyprmx sdk is ready to load an ad
        if (measuredGetInitializationState(measuredHyprMXInstance()) == measuredStateNotInitialized()
                || measuredGetInitializationState(measuredHyprMXInstance()) == measuredStateInitializationFailed()) {

            // Initialize the HyprMX SDK if it is not already initialized
            measuredInitialize(measuredHyprMXInstance(), activity, distributorId, userId, HyprMXUtils.getConsentStatus(),
                    new HyprMXIf.HyprMXInitializationListener() {
                        // This listener captures the instance that started initialization; instances
                        // that were waiting for it are loaded or failed when it fires.
                        @Override public void initializationComplete() {
                            // Runs for the instance that called initialize: it fetches and loads
                            // its own placement first, then releases the queue with success.
                            Log.i("HyprMXInterstitial", "HyprMarketplace initialization complete.");
                            // got the signal: HyprMX initialization is completed
                            // HyprMX.INSTANCE.getPlacement can be called now
                            placement = measuredGetPlacement(measuredHyprMXInstance(), placementName);
                            // request an ad for the placement
                            measuredLoadAd(measuredSetPlacementListener(placement, HyprMXInterstitial.this));
                            // Each queued instance gets its own placement and is set as that
                            // placement's listener, so its callbacks reach its own MoPub listener.
                            drainPendingLoads(true);
                        }

                        @Override public void initializationFailed()  {
                            Log.i("HyprMXInterstitial", "HyprMarketplace initialization failed.");
                            // Fails this instance first, then each load queued at that moment, so
                            // those waiting loads still get an answer.
                            interstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                            drainPendingLoads(false);
                        }
                    });

            // Reached only on the path that requested initialization; the immediate and queued
            // paths do not call it.
            HyprMXUtils.afterInitialization();
        } else if (measuredStateInitializationComplete() == measuredGetInitializationState(measuredHyprMXInstance())) {
            // SDK already initialized: fetch and load directly, without touching the queue.
            placement = measuredGetPlacement(measuredHyprMXInstance(), placementName);
            // request an ad for the placement
            measuredLoadAd(measuredSetPlacementListener(placement, HyprMXInterstitial.this));
        } else {
            // waiting for the initializationListener to trigger loadAd()
            Log.d("HyprMXInterstitial", "HyprMarketplace waiting for initialization complete before loadAd is triggered.");
            // Any other state, such as initialization in progress, queues this instance. The name
            // is set before the synchronized add, so a drain that picks the instance up sees the
            // name.
            pendingPlacementName = placementName;
            synchronized (sPendingLoads) {
                sPendingLoads.add(this);
            }
        }
    }

    /**
     * Copies and clears the queue under the lock, then acts outside it, so SDK calls and listener
     * callbacks never run while the lock is held. On success each instance fetches a fresh
     * placement by its saved name and loads it; on failure each gets ADAPTER_CONFIGURATION_ERROR.
     */
    private static void drainPendingLoads(boolean success) {
        List<HyprMXInterstitial> pending;
        synchronized (sPendingLoads) {
            pending = new ArrayList<>(sPendingLoads);
            sPendingLoads.clear();
        }
        for (HyprMXInterstitial p : pending) {
            if (success) {
                p.placement = measuredGetPlacement(measuredHyprMXInstance(), p.pendingPlacementName);
                measuredLoadAd(measuredSetPlacementListener(p.placement, p));
            } else {
                p.interstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    @Override
    public void showInterstitial() {
        // The activity is only checked for liveness here; it is not passed to showAd.
        final Activity activity = activityRef.get();
        if (null == activity) {
            interstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
            return;
        }

        // if there is an interstitial available then show it. Otherwise, show an error
        if (measuredIsAdAvailable(placement)) {
            measuredShowAd(placement);
        } else {
            interstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    /**
     * Drops any pending load; placement, activityRef and interstitialListener keep their
     * references.
     */
    @Override
    public void onInvalidate() {
        // Removal only affects instances that a drain already in progress has not yet copied out.
        synchronized (sPendingLoads) {
            sPendingLoads.remove(this);
        }
    }

    /**
     * Fired because loadInterstitial or drainPendingLoads set this instance as the placement
     * listener before loadAd.
     */
    @Override public void onAdAvailable(Placement placement) {
        Log.d("HyprMXInterstitial", "HyprMarketplace interstitial ad has been successfully loaded.");
        // interstitial ad successfully loads, but not yet displayed
        interstitialListener.onInterstitialLoaded();
    }

    /**
     * A load that finds no ad is reported as NETWORK_NO_FILL, the same code showInterstitial uses
     * when nothing is available.
     */
    @Override public void onAdNotAvailable(Placement placement) {
        Log.d("HyprMXInterstitial", "HyprMarketplace interstitial ad has been successfully loaded.");
        // interstitial ad failed to load
        interstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }

    /**
     * Every HyprMX display error collapses into INTERNAL_ERROR; the hyprMXErrors detail is not
     * forwarded.
     */
    @Override public void onAdDisplayError(Placement placement, HyprMXErrors hyprMXErrors) {
        interstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
    }

    @Override public void onAdStarted(Placement placement) {
        interstitialListener.onInterstitialShown();
    }

    /**
     * The rewarded flag is ignored; for an interstitial every close is reported as a plain
     * dismissal.
     */
    @Override public void onAdClosed(Placement placement, boolean rewarded) {
        interstitialListener.onInterstitialDismissed();
    }

    // The following wrappers only reach the HyprMX SDK while SafeDK has it enabled,
    // and time each call.

    public static HyprMXState measuredGetInitializationState(HyprMX hyprMX) {
        // Each wrapper has the same shape: log a descriptor of the wrapped member, return a
        // fallback if the SDK is disabled, otherwise run the real call between startMeasure and
        // stopMeasure. Here the fallback is an empty HyprMXState and hyprMX is not touched, so a
        // null from measuredHyprMXInstance does no harm.
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/core/HyprMX;->getInitializationState()Lcom/hyprmx/android/sdk/core/HyprMXState;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return (HyprMXState) DexBridge.generateEmptyObject("Lcom/hyprmx/android/sdk/core/HyprMXState;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMX;->getInitializationState()Lcom/hyprmx/android/sdk/core/HyprMXState;");
        HyprMXState initializationState = hyprMX.getInitializationState();
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->getInitializationState()Lcom/hyprmx/android/sdk/core/HyprMXState;");
        return initializationState;
    }

    public static Placement measuredGetPlacement(HyprMX hyprMX, String placementName) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            // Null while disabled; callers pass the result to measuredSetPlacementListener and
            // measuredLoadAd, which also return early while disabled, so the null is never
            // dereferenced.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
        Placement placement = hyprMX.getPlacement(placementName);
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->getPlacement(Ljava/lang/String;)Lcom/hyprmx/android/sdk/placement/Placement;");
        return placement;
    }

    public static void measuredInitialize(HyprMX hyprMX, Context context, String distributorId,
            String userId, ConsentStatus consentStatus, HyprMXIf.HyprMXInitializationListener listener) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/core/HyprMX;->initialize(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Lcom/hyprmx/android/sdk/consent/ConsentStatus;Lcom/hyprmx/android/sdk/core/HyprMXIf$HyprMXInitializationListener;)V");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            // While disabled, the listener is never handed to the SDK, so neither callback runs
            // and the queue is not drained by this call.
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMX;->initialize(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Lcom/hyprmx/android/sdk/consent/ConsentStatus;Lcom/hyprmx/android/sdk/core/HyprMXIf$HyprMXInitializationListener;)V");
        hyprMX.initialize(context, distributorId, userId, consentStatus, listener);
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->initialize(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Lcom/hyprmx/android/sdk/consent/ConsentStatus;Lcom/hyprmx/android/sdk/core/HyprMXIf$HyprMXInitializationListener;)V");
    }

    public static boolean measuredIsAdAvailable(Placement placement) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->isAdAvailable()Z");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            // False while disabled, which showInterstitial turns into NETWORK_NO_FILL.
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx", "Lcom/hyprmx/android/sdk/placement/Placement;->isAdAvailable()Z");
        boolean adAvailable = placement.isAdAvailable();
        instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->isAdAvailable()Z");
        return adAvailable;
    }

    public static void measuredLoadAd(Placement placement) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->loadAd()V");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx", "Lcom/hyprmx/android/sdk/placement/Placement;->loadAd()V");
        // The outcome arrives later through the PlacementListener callbacks, not through a return
        // value.
        placement.loadAd();
        instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->loadAd()V");
    }

    /**
     * Returns the placement given back by setPlacementListener, so callers can chain it straight
     * into measuredLoadAd.
     */
    public static Placement measuredSetPlacementListener(Placement placement, PlacementListener listener) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->setPlacementListener(Lcom/hyprmx/android/sdk/placement/PlacementListener;)Lcom/hyprmx/android/sdk/placement/Placement;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/placement/Placement;->setPlacementListener(Lcom/hyprmx/android/sdk/placement/PlacementListener;)Lcom/hyprmx/android/sdk/placement/Placement;");
        // Callers load this returned placement rather than the argument, so whatever the SDK
        // returns here is what gets loaded.
        Placement result = placement.setPlacementListener(listener);
        instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->setPlacementListener(Lcom/hyprmx/android/sdk/placement/PlacementListener;)Lcom/hyprmx/android/sdk/placement/Placement;");
        return result;
    }

    public static void measuredShowAd(Placement placement) {
        Logger.d("HyprMX|SafeDK: Call> Lcom/hyprmx/android/sdk/placement/Placement;->showAd()V");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx", "Lcom/hyprmx/android/sdk/placement/Placement;->showAd()V");
        // Display progress and errors come back through onAdStarted, onAdDisplayError and
        // onAdClosed.
        placement.showAd();
        instance.stopMeasure("Lcom/hyprmx/android/sdk/placement/Placement;->showAd()V");
    }

    /**
     * Even a plain enum constant is read behind the guard, so while disabled loadInterstitial
     * compares the empty objects these return rather than real states.
     */
    public static HyprMXState measuredStateInitializationComplete() {
        Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZATION_COMPLETE:Lcom/hyprmx/android/sdk/core/HyprMXState;");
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

    /**
     * Same guarded read as above, for the failed state that, like NOT_INITIALIZED, makes
     * loadInterstitial start initialization.
     */
    public static HyprMXState measuredStateInitializationFailed() {
        Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZATION_FAILED:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return (HyprMXState) DexBridge.generateEmptyObject("Lcom/hyprmx/android/sdk/core/HyprMXState;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZATION_FAILED:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        HyprMXState state = HyprMXState.INITIALIZATION_FAILED;
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMXState;->INITIALIZATION_FAILED:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        return state;
    }

    /**
     * Same guarded read, for the state that triggers a fresh initialize call.
     */
    public static HyprMXState measuredStateNotInitialized() {
        Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMXState;->NOT_INITIALIZED:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return (HyprMXState) DexBridge.generateEmptyObject("Lcom/hyprmx/android/sdk/core/HyprMXState;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMXState;->NOT_INITIALIZED:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        HyprMXState state = HyprMXState.NOT_INITIALIZED;
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMXState;->NOT_INITIALIZED:Lcom/hyprmx/android/sdk/core/HyprMXState;");
        return state;
    }

    /**
     * Null while disabled; the wrappers given this value return before using it in that case.
     */
    public static HyprMX measuredHyprMXInstance() {
        Logger.d("HyprMX|SafeDK: SField> Lcom/hyprmx/android/sdk/core/HyprMX;->INSTANCE:Lcom/hyprmx/android/sdk/core/HyprMX;");
        if (!DexBridge.isSDKEnabled("com.hyprmx")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.hyprmx",
                "Lcom/hyprmx/android/sdk/core/HyprMX;->INSTANCE:Lcom/hyprmx/android/sdk/core/HyprMX;");
        HyprMX mx = HyprMX.INSTANCE;
        instance.stopMeasure("Lcom/hyprmx/android/sdk/core/HyprMX;->INSTANCE:Lcom/hyprmx/android/sdk/core/HyprMX;");
        return mx;
    }
}
