/*
 * Drives the full-screen banner flow. An ad helper, taken from a host activity's injected
 * component, starts the banner activity for the ad's orientation. That activity is then built from
 * the captured intent, and closing it sets a result code and intent. The presenter then takes that
 * result while the ads path runs, and the test waits until the matching analytics events are
 * logged. Analytics lines are collected by a Timber tree that is planted before each test and
 * uprooted after it, into a list the waits read while logging may still add to it.
 */
package pch.apps.pchsweeps.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.appnexus.opensdk.BannerAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.controllers.AdServeController;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import pch.apps.pchsweeps.utils.ad.AdHelperImpl;
import timber.log.Timber;

/** The AppNexus full-screen banner: opened by AdHelperImpl for the ad's orientation, closed with its result, which MainActivity's presenter logs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class AppNexusBannerTest {

    /**
     * Runs once before any test in the class, so every test's app talks to the same backend that
     * StandInApp starts.
     */
    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    /**
     * A copy-on-write list, so the waits below can stream over it while the planted tree is still
     * adding lines without a concurrent-modification failure.
     */
    private final List<String> analytics = new CopyOnWriteArrayList<>();
    private Timber.Tree analyticsLog;

    @Before
    public void listen() {
        // Keeps the returned tree so the teardown can remove exactly this one.
        analyticsLog = StandInApp.gatherAnalytics(analytics);
    }

    @After
    public void stopListening() {
        // Timber trees are global, so without this a finished test's tree would keep filling its
        // old list and pile up across tests.
        Timber.uproot(analyticsLog);
    }

    /** MainActivity's presenter (onActivityResult 810) takes the banner's result, with the ad path running: it logs these events of the placement. */
    private void closedLogs(Activity activity, String placementId, String... events) throws InterruptedException {
        // Gets the component from the closed banner activity itself, so the presenter and path
        // helper belong to the same graph that logs the events.
        DaggerActivityInjectorComponent component = (DaggerActivityInjectorComponent) ((AppNexusBannerViewActivity) activity).getActivityComponent();
        // Puts the app on the PATH_ADS path with AD_INTERSTITIAL before the result is tracked,
        // which is why each awaited line must carry Content=PATH_ADS.
        SignedInApp.running((DaggerBaseApplicationComponent) component.baseApplicationComponent, (ActionPathHelperImpl) component.actionPathHelper.get(),
                "PATH_ADS", "AD_INTERSTITIAL");
        ((MainActivityPresenterImpl) component.mainActivityPresenter.get()).trackAppNexusResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Waits until every named event has a line starting with the event and a space that also
        // names the placement. For example, Ad_Start with placement 4521 needs a line like
        // "Ad_Start ... PlacementID=4521 ... Content=PATH_ADS".
        SignedInApp.waitFor(() -> Arrays.stream(events).allMatch(event -> analytics.stream()
                .anyMatch(m -> m.startsWith(event + " ") && m.contains("PlacementID=" + placementId) && m.contains("Content=PATH_ADS"))));
    }

    /**
     * A portrait banner intent with the extras the activity reads. Its pid is the placement id, so
     * an empty pid gives a banner with no placement.
     */
    private static Intent banner(String pid) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AppNexusBannerViewPortraitActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("actionName", "Interstitial");
        intent.putExtra("adType", AdServeController.AdType.INTERSTITIAL);
        intent.putExtra("timeOut", 5);
        return intent;
    }

    @Test
    public void aLandscapeBannerOpensLoadsAndReturnsItsPlacementWhenClosed() throws InterruptedException {
        // The portrait activity here only hosts the call: it supplies an activity component for
        // the ad helper and records the activity that is started for a result.
        Activity host = Robolectric.buildActivity(AppNexusBannerViewPortraitActivity.class, banner("1")).setup().get();
        AdHelperImpl adHelper = (AdHelperImpl) ((DaggerActivityInjectorComponent) ((AppNexusBannerViewActivity) host).getActivityComponent()).adHelper.get();
        // Passing "Landscape" is what makes the helper pick the landscape activity, and "Mr." is
        // what becomes the "Male" gender extra checked below.
        adHelper.showAppNexusBanner(false, "aid", "4521", "Landscape", 30, "Mr.", "HOME", "Interstitial", "gmt",
                AdServeController.AdType.INTERSTITIAL, true, 5);

        // Robolectric records the start instead of launching it, so the intent is rebuilt into an
        // activity by hand two steps later.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(810, opened.requestCode);
        assertEquals(AppNexusBannerViewLandscapeActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("Male", opened.intent.getStringExtra("gender"));

        AppNexusBannerViewLandscapeActivity activity =
                Robolectric.buildActivity(AppNexusBannerViewLandscapeActivity.class, opened.intent).setup().get();
        // Runs the work posted during setup, so the banner view has its placement and its web
        // content before it is inspected.
        ShadowLooper.idleMainLooper();
        BannerAdView bannerView = activity.findViewById(R.id.banner);
        assertEquals("4521", bannerView.getPlacementID());
        assertTrue(bannerView.getChildAt(0) instanceof WebView);

        // Closing by back press still ends with RESULT_OK, and the placement and ad type come back
        // in the result intent for the presenter to log.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("4521", shadowOf(activity).getResultIntent().getStringExtra("pid"));
        assertEquals(AdServeController.AdType.INTERSTITIAL, shadowOf(activity).getResultIntent().getSerializableExtra("adType"));
        closedLogs(activity, "4521", "Ad_Start", "Ad_Complete");
    }

    @Test
    public void aBannerWithoutPlacementClosesWithTheFailureCode() throws InterruptedException {
        AppNexusBannerViewPortraitActivity activity =
                Robolectric.buildActivity(AppNexusBannerViewPortraitActivity.class, banner("")).setup().get();
        ShadowLooper.idleMainLooper();
        // With no placement, the activity closes by itself once the looper runs, with result code
        // 811 rather than RESULT_OK.
        assertEquals(811, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // its error is logged, and the fail-over (LogAdFailOverEventUseCase)
        closedLogs(activity, "", "Ad_Error", "Ad_Failover");
    }
}
