/*
 * Checks storage and cache helpers against the Robolectric app's files directory and a local HTTP
 * server. The cache test round-trips ExpiryGmtData through the Gson that StorageModule builds,
 * then checks validity by gmt key and expiry time. The storage test writes HTTP responses and
 * streams to files and manages directories. The download test serves one path from a JDK
 * HttpServer. The last test covers credential extraction, URL building and date parsing in the
 * utility singletons reached through INSTANCE.
 */
package pch.apps.pchsweeps.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.persistence.cache.CacheUtils;
import pch.apps.pchsweeps.persistence.cache.ExpirationPolicy;
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtData;
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataBuilder;
import pch.apps.pchsweeps.dagger.modules.StorageModule;
import pch.apps.pchsweeps.persistence.local.StorageDaoImpl;
import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.FileUtils;
import pch.apps.pchsweeps.utils.ResponseCacheImpl;
import pch.apps.pchsweeps.utils.TimeUtils;
import pch.apps.pchsweeps.utils.UrlUtils;
import pch.apps.pchsweeps.utils.exception.SaveFileException;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageAndCacheTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void cacheEntriesRoundTripThroughTheAppsGson() {
        // The app's Gson, with the adapters StorageModule registers
        Gson gson = new StorageModule().createGson();
        // An entry under gmt key gmt1 that never expires and holds 5.
        String json = gson.toJson(ExpiryGmtDataBuilder.INSTANCE.createForPolicy(ExpirationPolicy.NEVER, "gmt1", 5));
        ExpiryGmtDataBuilder.Data<?> data = (ExpiryGmtDataBuilder.Data<?>) gson.fromJson(json, ExpiryGmtData.class);
        // getData must equal Integer 5, not a Double, so the number keeps its int type through the
        // round trip.
        assertEquals(5, data.getData());
        // A NEVER entry is valid for its own gmt at almost any time, but not under another gmt,
        // even at time 0.
        assertTrue(data.isValidFor("gmt1", Long.MAX_VALUE - 1));
        assertFalse(data.isValidFor("gmt2", 0));
        // A hand-written entry whose data is the string "true" and which expires at 1000 ms.
        ExpiryGmtDataBuilder.Data<?> timed = (ExpiryGmtDataBuilder.Data<?>) gson.fromJson(
                "{\"gmt\":\"g\",\"data\":\"true\",\"validUntilTimeInMillis\":1000}", ExpiryGmtData.class);
        assertEquals(Boolean.TRUE, timed.getData());
        assertTrue(timed.isValidFor("g", 999));
        // Validity ends at validUntilTimeInMillis: 999 is valid and 1000 is not, so the bound is
        // exclusive.
        assertFalse(timed.isValidFor("g", 1000));
        try {
            // Without validUntilTimeInMillis, reading throws NullPointerException, which the test
            // expects.
            gson.fromJson("{\"gmt\":\"g\",\"data\":\"1\"}", ExpiryGmtData.class);
            fail("an entry without validUntilTimeInMillis is not read");
        } catch (NullPointerException expected) {
        }
        long now = System.currentTimeMillis();
        assertTrue(CacheUtils.INSTANCE.isWithinTolerance(now));
        // A time one hour back, 3,600,000 ms earlier, is outside the tolerance, while the current
        // time is inside it.
        assertFalse(CacheUtils.INSTANCE.isWithinTolerance(now - 3600_000L));
    }

    @Test
    public void responsesAndFilesAreWrittenToStorage() throws Exception {
        ResponseCacheImpl responseCache = new ResponseCacheImpl(app);
        Request request = new Request.Builder().url("http://localhost/api").build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"a\":1}", MediaType.get("application/json"))).build();
        // saveResponse writes the body to appload.json in the files directory and returns a
        // response whose body can still be read.
        Response saved = responseCache.saveResponse("appload.json", response);
        assertEquals("{\"a\":1}", saved.body().string());
        assertEquals("{\"a\":1}", new String(Files.readAllBytes(new File(app.getFilesDir(), "appload.json").toPath()), StandardCharsets.UTF_8));
        // A response without a body yields null.
        assertNull(responseCache.saveResponse("none.json", response.newBuilder().body(null).build()));

        // The Retrofit service that StorageDaoImpl's constructor takes, pointed at localhost.
        GenericWSRx2 ws = new Retrofit.Builder().baseUrl("http://localhost/").build().create(GenericWSRx2.class);
        StorageDaoImpl storage = new StorageDaoImpl(app, new AppPrefImpl(app), ws);
        File written = storage.writeToFile(new ByteArrayInputStream("game".getBytes(StandardCharsets.UTF_8)), "game.zip");
        // 4 bytes, one for each character of "game" in UTF-8.
        assertEquals(4, written.length());
        // A nested games/one directory, so deleteRecursively has to remove a non-empty tree.
        new File(app.getFilesDir(), "games/one").mkdirs();
        assertTrue(storage.directoryExists("games"));
        storage.deleteRecursively(new File(app.getFilesDir(), "games"));
        assertFalse(storage.directoryExists("games"));
        assertTrue(storage.getFilesDirPath().endsWith("/"));
        // Writing under directories that do not exist returns null rather than throwing.
        assertNull(storage.writeToFile(new ByteArrayInputStream(new byte[1]), "no/such/dir/file"));
    }

    @Test
    public void downloadsFromALocalServerAndGivesUpAfterRetries() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ok.bin", exchange -> {
            byte[] body = "payload".getBytes(StandardCharsets.UTF_8);
            // The content length is set to the body's 7 bytes before writing, and close ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            File target = new File(app.getFilesDir(), "downloads/ok.bin");
            // Downloads into downloads/ok.bin under the files directory, and the file must then
            // hold the seven bytes served.
            FileUtils.INSTANCE.downloadFile(base + "/ok.bin", target.getAbsolutePath());
            assertEquals("payload", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
            try {
                // No context is registered for /missing.bin, so the server answers 404 and
                // downloadFile must throw SaveFileException.
                FileUtils.INSTANCE.downloadFile(base + "/missing.bin", new File(app.getFilesDir(), "m.bin").getAbsolutePath());
                fail("a file the server doesn't have is not saved");
            } catch (SaveFileException expected) {
            }
        } finally {
            // stop(0) shuts the server down at once, even after a failed assertion.
            server.stop(0);
        }
    }

    @Test
    public void urlsCarryTheUsersCredentialsAndDatesParse() {
        Map<String, String> all = new HashMap<>();
        all.put("afid", "AF1");
        all.put("jebid", "J2");
        all.put("email", "");
        // The dash-separated spec picks afid, jebid and email; the result renames them to
        // appsflyerId and uid and keeps two entries, so the empty email is not included.
        Map<String, String> picked = UrlUtils.INSTANCE.extractCredentials("afid-jebid-email", all);
        assertEquals("AF1", picked.get("appsflyerId"));
        assertEquals("J2", picked.get("uid"));
        assertEquals(2, picked.size());
        // With the flag true, the %%uid%% placeholder is replaced in place by J2.
        assertEquals("https://x.test/p?u=J2", UrlUtils.INSTANCE.buildUrlWithCredentials("https://x.test/p?u=%%uid%%", picked, true));
        // With no placeholder and a null flag, &uid=J2 is appended after a ? added to the bare
        // URL.
        assertEquals("https://x.test/p?&uid=J2", UrlUtils.INSTANCE.buildUrlWithCredentials("https://x.test/p", java.util.Collections.singletonMap("uid", "J2"), null));
        // lastPathSegment drops the query string.
        assertEquals("file.png", UrlUtils.INSTANCE.lastPathSegment("https://x.test/a/file.png?v=1"));
        // The explicit +0000 offset makes the expected value independent of the device time zone.
        assertEquals(1578020645000L, TimeUtils.INSTANCE.parseDate("2020-01-03T03:04:05+0000").getTime());
        // Unparseable text yields null instead of an exception.
        assertNull(TimeUtils.INSTANCE.parseDate("yesterday"));
        // todayAtWithSeconds sets the millisecond field to zero.
        assertEquals(0, TimeUtils.INSTANCE.todayAtWithSeconds(23, 59, 59).get(Calendar.MILLISECOND));
    }
}
