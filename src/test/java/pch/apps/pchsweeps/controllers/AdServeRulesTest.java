/*
 * Checks two ad rules under Robolectric with a bare Application. The render-timeout mapper and its
 * error fallback both give 5 for an app load with nothing set, or for a failure. The app-refresh
 * bus, which the test reaches through its shared getInstance, replays its last event to a
 * subscriber that arrives after the dispatch.
 */
package pch.apps.pchsweeps.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.eventbus.AppRefreshEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import rx.observers.TestSubscriber;

/** Rules the ads rest on: the interstitial's render timeout and the refresh that preloads videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdServeRulesTest {

    @Test
    public void renderTimeoutFallsBackToFiveSeconds() {
        // An app load without the General config, and a failed lookup, both give 5
        assertEquals(5, (int) MopubRenderTimeoutMapper.instance.call(new AppLoadManager()));
        // The exception stands for a failed lookup; its type and message play no part in the
        // expected 5.
        assertEquals(5, (int) MopubRenderTimeoutFallback.instance.call(new IllegalStateException("no config")));
    }

    @Test
    public void aLateSubscriberGetsTheLatestRefresh() {
        AppRefreshEventBus bus = AppRefreshEventBus.getInstance();
        AppRefreshEventBus.AppRefreshEvent hourly =
                new AppRefreshEventBus.AppRefreshEvent(AppRefreshEventBus.AppRefreshEvent.RefreshType.HOURLY_REFRESH);
        // The dispatch happens before anyone subscribes, so the late subscriber below can only see
        // it through replay.
        bus.dispatchEvent(hourly, "test");
        TestSubscriber<AppRefreshEventBus.AppRefreshEvent> late = new TestSubscriber<>();
        bus.observeEvents().subscribe(late);
        // Exactly one value shows that the bus hands over only its latest event, not a history of
        // earlier dispatches.
        late.assertValueCount(1);
        assertSame(hourly, late.getOnNextEvents().get(0));
    }
}
