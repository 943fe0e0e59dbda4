package pch.apps.pchsweeps.utils.ad;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.controllers.AdServeController;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.eventbus.ads.AdEvent;
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus;
import pch.apps.pchsweeps.ui.web.AppNexusBannerViewActivity;
import pch.apps.pchsweeps.ui.web.AppNexusBannerViewPortraitActivity;
import rx.observers.TestSubscriber;

/** A MoPub interstitial that never arrives within its render timeout fails, and the action goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class InterstitialTimeoutTest {

    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    @Test
    public void anInterstitialThatNeverLoadsFailsAfterItsRenderTimeout() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AppNexusBannerViewPortraitActivity.class);
        intent.putExtra("pid", "1");
        AppNexusBannerViewActivity host = Robolectric.buildActivity(AppNexusBannerViewPortraitActivity.class, intent).setup().get();
        AdMoPubInterstitialHelperImpl helper = (AdMoPubInterstitialHelperImpl)
                ((DaggerActivityInjectorComponent) host.getActivityComponent()).adMoPubInterstitialHelper.get();
        TestSubscriber<AdEvent> events = new TestSubscriber<>();
        // The bus takes one subscriber: a new one, as when an earlier subscriber's end dropped the old
        AdHelperEventBus.instance = null;
        AdHelperEventBus.getInstance().observeEvents().subscribe(events);
        try {
            helper.showInterstitial("unit-9", AdServeController.AdType.INTERSTITIAL, "HOME", "Interstitial", 2);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            AdEvent failed = events.getOnNextEvents().get(events.getOnNextEvents().size() - 1);
            assertEquals(AdEvent.AdActionType.AD_LOAD_FAILED, failed.getAdActionType());
            assertEquals("unit-9", failed.getAdUnit());
        } finally {
            events.unsubscribe();
        }
    }
}
