/*
 * Checks device-facing helpers. The OkHttp builder gets TLS 1.2 first, then the fallback specs.
 * The advertising-id lookup fails with its own exception when Play services are absent. The clock
 * falls back to the device time in UTC and gives the milliseconds until midnight moved by a buffer
 * in hours.
 */
package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.security.Provider;
import java.security.Security;
import java.util.List;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.utils.exception.AdvertisingIdClientException;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceServicesTest {

    @Test
    public void tls12ComesFirstThenTheFallbackSpecs() {
        // EncryptionUtils puts spongycastle first; its PKCS12 can't read the JDK's own trust store
        Provider sc = Security.getProvider("SC");
        Security.removeProvider("SC");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClientTLS.enableTls12(builder);
        OkHttpClient client = builder.build();
        // Position 1 is the top of the provider order, where it sat before.
        if (sc != null) Security.insertProviderAt(sc, 1);
        List<ConnectionSpec> specs = client.connectionSpecs();
        // Order matters: OkHttp tries the specs in sequence, so TLS 1.2 alone comes first, then
        // the compatible spec, then cleartext.
        assertEquals(3, specs.size());
        assertEquals(java.util.Collections.singletonList(TlsVersion.TLS_1_2), specs.get(0).tlsVersions());
        assertEquals(ConnectionSpec.COMPATIBLE_TLS, specs.get(1));
        assertEquals(ConnectionSpec.CLEARTEXT, specs.get(2));
    }

    @Test
    public void advertisingIdFailureArrivesAsItsOwnError() {
        // No Play services on this device: the lookup fails and the Single says so
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        // The RxJava 1 TestSubscriber records the error, so the assertions can inspect it right
        // after subscribing.
        new AdvertisingIdClientHelperImpl(ApplicationProvider.<Application>getApplicationContext())
                .fetchAdvertisingIdInfo().subscribe(subscriber);
        subscriber.assertError(AdvertisingIdClientException.class);
        assertTrue(subscriber.getOnErrorEvents().get(0).getMessage().contains("AdvertisingIdClient"));
    }

    @Test
    public void theDeviceClockCountsInUtcToTheBufferedMidnight() {
        Application app = ApplicationProvider.getApplicationContext();
        // No NTP host on this machine: the device clock answers, in UTC
        MyTrueTime time = new MyTrueTimeImpl(app);
        assertEquals("UTC", time.getCalendar().getTimeZone().getID());
        // The argument is the hours in the day: 24 counts to midnight itself, while 23 aims an
        // hour earlier.
        long full = time.getMillisUntilMidnight(24);
        long buffered = time.getMillisUntilMidnight(23);
        assertTrue(full > 0 && full <= 24 * 3600_000L);
        long hour = 3600_000L;
        // With less than an hour left, the earlier mark has passed, so the buffered count wraps to
        // the next day. For example, 30 minutes left gives about 23h30m; 5 hours left gives about
        // 4h. The two-second margin covers the time between the two calls.
        assertTrue(Math.abs(buffered - (full < hour ? full + 23 * hour : full - hour)) < 2000);
    }
}
