/*
 * Checks that promo super properties set by trackPromo last through an event logged within thirty
 * minutes, then give way to an Organic media source once thirty idle minutes have passed. A
 * proxied MyTrueTime returns the mutable field now, so the test moves the clock by adding minutes
 * to that field instead of sleeping. The real analytics engine is built and initialized once, and
 * it holds the Mixpanel super properties the assertions read back after each event.
 */
package pch.apps.pchsweeps.mvp.domain.services.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl;
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable;
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;

@RunWith(RobolectricTestRunner.class)
public class BaseLogServiceTest {

    /**
     * Clock value the MyTrueTime proxy returns on each now() call; the test advances it in place,
     * so only the offsets added to it matter, not its starting value.
     */
    private long now = 1_000_000_000L;

    /** Events keep the promo super properties for 30 minutes after the last event, then reset them to Organic. */
    @Test
    public void promoPropertiesResetAfterThirtyIdleMinutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any method other than now returns null from this proxy.
        MyTrueTime trueTime = (MyTrueTime) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MyTrueTime.class}, (p, m, a) -> m.getName().equals("now") ? new Date(now) : null);
        AdvertisingIdClientHelper adIds = (AdvertisingIdClientHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdvertisingIdClientHelper.class}, (p, m, a) -> null);
        AppLoadManager appLoadManager = new AppLoadManager();
        AnalyticsManagerEngineImpl engine = new AnalyticsManagerEngineImpl(app, appLoadManager, new AppPrefImpl(app),
                adIds, new Gson(), trueTime);
        // Waits for initialize to finish before the service is built and any event is logged.
        engine.initialize().toBlocking().value();
        BaseLogService service = new BaseLogService(appLoadManager, engine, trueTime);
        EventTrackable event = () -> "Hub_Load";

        service.trackPromo(new PromoProperties("Email", "C1", "KEY1", "Banner"));
        // 29 minutes after trackPromo is still inside the 30-minute window, so the promo key and
        // media source must still be set after this event.
        now += 29 * 60_000L;
        service.logEvent(event, Collections.emptyMap(), true, false, false);
        JSONObject props = engine.getMixPanelHelper().mMixPanel.getSuperProperties();
        assertEquals("KEY1", props.getString("PromoKey"));
        assertEquals("Email", props.getString("PromoMediaSource"));

        // The clock is now at minute 59, which is 30 minutes after the event at minute 29. The
        // idle window has run out, so this event resets the properties.
        now += 30 * 60_000L;
        service.logEvent(event, Collections.emptyMap(), true, false, false);
        props = engine.getMixPanelHelper().mMixPanel.getSuperProperties();
        // The key and campaign code are removed outright rather than blanked, while the media
        // source falls back to Organic.
        assertFalse(props.has("PromoKey"));
        assertFalse(props.has("PromoCampaignCode"));
        assertEquals("Organic", props.getString("PromoMediaSource"));
    }
}
