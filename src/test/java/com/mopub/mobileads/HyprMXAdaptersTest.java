/*
 * Exercises the HyprMX interstitial and rewarded-video adapters under Robolectric, and records
 * every callback they fire as a short string in one list so each test can assert the exact order
 * of events. The interstitial path loads with server extras that carry a distributor ID and a
 * placement name, runs the main looper so the posted load result arrives, then shows. The rewarded
 * path first registers a listener and ad-unit mappings with MoPubRewardedVideoManager so the
 * adapter's callbacks reach that listener. Both success tests end by showing a second time and
 * expecting a no-fill failure, because the first show used the ad up.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.factories.CustomEventInterstitialFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HyprMXAdaptersTest {
    /**
     * JUnit builds a new test object for each method, so each test starts with an empty log and
     * never sees another test's events.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A fully set-up activity is the context the adapters normally load with; the configuration
     * test passes its application instead to provoke a failure.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each callback adds one entry, and failures carry the MoPubErrorCode name, so a no-fill reads
     * "failed NETWORK_NO_FILL" and assertions can match the exact code.
     */
    private final CustomEventInterstitial.CustomEventInterstitialListener interstitialListener =
            new CustomEventInterstitial.CustomEventInterstitialListener() {
                @Override public void onInterstitialLoaded() { events.add("loaded"); }
                @Override public void onInterstitialFailed(MoPubErrorCode error) { events.add("failed " + error.name()); }
                @Override public void onInterstitialShown() { events.add("shown"); }
                @Override public void onInterstitialClicked() { events.add("clicked"); }
                @Override public void onInterstitialImpression() { events.add("impression"); }
                @Override public void onLeaveApplication() { events.add("left"); }
                @Override public void onInterstitialDismissed() { events.add("dismissed"); }
            };

    /**
     * These are the server extras an adapter reads on load: a fixed distributor ID plus the
     * placement name the caller picks ("Interstitial" or "Rewarded").
     */
    private static Map<String, String> serverExtras(String placementName) {
        Map<String, String> extras = new HashMap<>();
        extras.put("distributorID", "1000");
        extras.put("placementName", placementName);
        return extras;
    }

    @Test
    public void interstitialLoadsAndShowsThroughMoPubsFactory() throws Exception {
        // Building the adapter through the factory by class name checks that it can be created
        // reflectively from a name alone.
        CustomEventInterstitial interstitial = CustomEventInterstitialFactory.create(HyprMXInterstitial.class.getName());
        interstitial.loadInterstitial(activity, interstitialListener, new HashMap<String, Object>(), serverExtras("Interstitial"));
        // The load result is posted to the main looper, so it must be idled here or "loaded" would
        // not be logged before show.
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.showInterstitial();
        // Nothing is idled after show, so "shown" and "dismissed" must both be delivered
        // synchronously inside the show call.
        assertEquals(List.of("loaded", "shown", "dismissed"), events);

        // the ad was used up: a second show is no fill
        interstitial.showInterstitial();
        // Index 3 is the first entry after the three logged by the first show.
        assertEquals("failed NETWORK_NO_FILL", events.get(3));
    }

    @Test
    public void interstitialWithoutDistributorOrActivityFailsAsConfigurationError() throws Exception {
        // The adapter is built directly here so that each bad input can be fed to the same
        // instance.
        HyprMXInterstitial interstitial = new HyprMXInterstitial();
        // The first load passes an Application rather than an Activity, and the second passes
        // empty server extras with no distributorID. Both must fail at once, since no looper idle
        // follows.
        interstitial.loadInterstitial(activity.getApplication(), interstitialListener, new HashMap<String, Object>(), serverExtras("Interstitial"));
        interstitial.loadInterstitial(activity, interstitialListener, new HashMap<String, Object>(), new HashMap<String, String>());
        assertEquals(List.of("failed ADAPTER_CONFIGURATION_ERROR", "failed ADAPTER_CONFIGURATION_ERROR"), events);
    }

    @Test
    public void rewardedVideoLoadsShowsAndPassesTheRewardToMoPub() {
        String adUnit = "rewarded-unit";
        // The manager is initialised with the activity before the listener and the mappings are
        // registered on it.
        MoPubRewardedVideoManager.init(activity);
        MoPubRewardedVideoManager.setVideoListener(new MoPubRewardedVideoListener() {
            @Override public void onRewardedVideoLoadSuccess(String adUnitId) { events.add("loaded " + adUnitId); }
            @Override public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode error) { events.add("failed " + error.name()); }
            @Override public void onRewardedVideoStarted(String adUnitId) { events.add("started"); }
            @Override public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode error) { events.add("error " + error.name()); }
            @Override public void onRewardedVideoClicked(String adUnitId) { events.add("clicked"); }
            @Override public void onRewardedVideoClosed(String adUnitId) { events.add("closed"); }
            @Override public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                events.add("reward " + reward.getLabel() + " " + reward.getAmount());
            }
        });
        HyprMXRewardedVideo video = new HyprMXRewardedVideo();
        // Mapping the ad unit to this adapter instance and to its class lets the manager route
        // callbacks the adapter raises back to "rewarded-unit" and on to the listener.
        MoPubRewardedVideoManager.getRewardedAdData().updateAdUnitCustomEventMapping(adUnit, video, adUnit);
        MoPubRewardedVideoManager.getRewardedAdData().associateCustomEventWithMoPubId(HyprMXRewardedVideo.class, adUnit, adUnit);
        // The adapter finds its ad unit ID in the local extras under this key.
        Map<String, Object> localExtras = Collections.<String, Object>singletonMap("com_mopub_ad_unit_id", adUnit);

        video.loadCustomEvent(activity, localExtras, serverExtras("Rewarded"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isReady());
        // The manager is told which ad unit is on screen before show, so the callbacks raised
        // during show can be tied to this unit.
        MoPubRewardedVideoManager.getRewardedAdData().setCurrentlyShowingAdUnitId(adUnit);
        video.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The reward label equals the placement name passed in the server extras, and the amount
        // is 1.
        assertEquals(List.of("loaded " + adUnit, "started", "reward Rewarded 1", "closed"), events);

        // Showing again after the ad was consumed is reported as a playback error rather than a
        // load failure; it is index 4, following the four events of the first show.
        video.showVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error NETWORK_NO_FILL", events.get(4));
    }
}
