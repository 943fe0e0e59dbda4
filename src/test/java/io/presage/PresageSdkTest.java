/*
 * Tests the Presage SDK against a local HTTP server. The pieces covered are preload groups of web
 * views, profig settings storage and sync, the schedule manager, the network API, the content
 * loader and the Moat controller. Before each test a loopback server on a free port is started,
 * Endpoints.baseUrl is pointed at it and the cached profig is cleared, so every SDK request lands
 * in this test. The answers map picks the reply for each path, and the received map keeps each
 * path's last request body. Preload tests fire web-view page callbacks and move the main looper
 * clock by hand, and network tests wait on a latch or poll the log for calls that finish on other
 * threads.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import io.presage.analytics.MoatController;
import io.presage.common.AdConfig;
import io.presage.common.network.ConfigProvider;
import io.presage.common.network.Endpoints;
import io.presage.common.network.NetworkApiImpl;
import io.presage.common.network.NetworkClient;
import io.presage.common.network.loading.ContentLoadException;
import io.presage.common.network.loading.ContentLoader;
import io.presage.common.network.loading.LoadedContent;
import io.presage.common.network.models.AdData;
import io.presage.common.network.models.AdModel;
import io.presage.common.profig.AppInfo;
import io.presage.common.profig.DeviceInfo;
import io.presage.common.profig.schedule.DefaultScheduleManager;
import io.presage.common.profig.store.ProfigHolder;
import io.presage.common.profig.store.ProfigSettings;
import io.presage.common.profig.store.ProfigStorage;
import io.presage.common.tracking.EventTracker;
import io.presage.mraid.preload.PreloadListener;
import io.presage.mraid.preload.PreloadOwner;
import io.presage.mraid.preload.group.LoadCallback;
import io.presage.mraid.preload.group.LoadingChild;
import io.presage.mraid.preload.group.MraidWebViewChild;
import io.presage.mraid.preload.group.PreloadGroup;
import io.presage.mraid.webview.MraidWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresageSdkTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<String> events = new ArrayList<>();
    /** What the local SDK server answers per path (absent: 404), and the bodies it was sent. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> received = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS choose a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is read fully before replying, and a later request to the same path
            // overwrites what was stored.
            received.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            // A path with an empty answer gets length -1, which HttpServer treats as "no body"; 0
            // would mean a chunked body.
            exchange.sendResponseHeaders(answers.containsKey(path) ? 200 : 404, answer.length == 0 ? -1 : answer.length);
            // Closing the response stream completes the exchange, even when nothing was written.
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();
        // The SDK builds its URLs from this static field, and the port differs on each run, so it
        // is reset in every test.
        Endpoints.baseUrl = "http://localhost:" + server.getAddress().getPort();
        // Clearing the held settings makes getConfig go back to storage or sync instead of
        // returning a previous test's profig.
        ProfigHolder.setConfig(null);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    private NetworkApiImpl api() {
        // The API is built with a fixed key, device info and app info; only the requests it sends
        // to the local server matter here.
        return new NetworkApiImpl(new ConfigProvider("key", app.getPackageName()), new DeviceInfo("robolectric", 35),
                new AppInfo(app.getPackageName(), "1.0"));
    }

    /**
     * Each named child becomes a MraidWebViewChild with its own web view and trivial HTML, and the
     * group's listener logs "loaded" or "failed" into events.
     */
    private PreloadGroup group(String... children) {
        PreloadGroup group = new PreloadGroup();
        group.setListener(new PreloadListener() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onFailed() { events.add("failed"); }
        });
        for (String child : children) {
            group.addChild(new MraidWebViewChild(new MraidWebView(app), new AdData(child, "<html></html>", null), null,
                    new PreloadOwner() { }));
        }
        return group;
    }

    /**
     * Robolectric web views load nothing, so finishing a page means calling the child's
     * WebViewClient onPageFinished directly.
     */
    private static void pageLoaded(PreloadGroup group, int child) {
        MraidWebView webView = ((MraidWebViewChild) group.children.get(child)).webView;
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
    }

    @Test
    public void preloadGroupReportsLoadedOnceEveryChildLoadedAndFailedWhenItTimesOut() {
        PreloadGroup loaded = group("a", "b");
        // Every start call here passes 1000 and the number of children. Idling two seconds moves
        // past 1000 ms, so any pending timeout would fire.
        loaded.start(1000, 2);
        pageLoaded(loaded, 0);
        pageLoaded(loaded, 1);
        // Both pages finished before the idle, so the timeout must already be cancelled; otherwise
        // "failed" would follow "loaded".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("loaded"), events);

        PreloadGroup slow = group("c", "d");
        slow.start(1000, 2);
        pageLoaded(slow, 0);
        // Only one of two pages finished, so the timeout fires, the group reports "failed" and
        // destroys the web view of the child that never loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("loaded", "failed"), events);
        assertTrue(shadowOf(((MraidWebViewChild) slow.children.get(1)).webView).wasDestroyCalled());

        // a child that loads inside start: its load cancels the timeout, which is already posted
        PreloadGroup atOnce = group();
        // This child calls back inside load itself, before start returns.
        atOnce.addChild(new LoadingChild() {
            @Override public void load(LoadCallback callback) { callback.onChildLoaded(); }
            @Override public boolean isLoaded() { return true; }
            @Override public void release() { }
        });
        atOnce.start(1000, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly one more "loaded" and no "failed" shows that the timeout was still cancelled
        // even though the load reported first.
        assertEquals(List.of("loaded", "failed", "loaded"), events);
    }

    @Test
    public void aPageThatFailsToLoadFailsTheGroupAtOnce() {
        PreloadGroup group = group("e", "f");
        group.start(1000, 2);
        // failLoad marks the first child's page as failed; the group must report "failed"
        // synchronously, without idling the looper.
        MraidWebViewChild.failLoad((MraidWebViewChild) group.children.get(0));
        assertEquals(List.of("failed"), events);
        // the timeout is gone: it isn't the next task (other tests' leftovers may post sooner ones)
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ofMillis(1000)) < 0);
    }

    @Test
    public void profigSettingsAreStoredSyncedAndReadBack() {
        // The JSON is written straight to storage, and because the holder was cleared, getConfig
        // reads it back from there.
        ProfigStorage.Provider.from(app).storeProfig("{\"timeout\": 3000, \"consent_given\": true}");
        ProfigSettings stored = ProfigHolder.getConfig(app);
        assertEquals(3000, stored.getTimeout());
        assertTrue(stored.isConsentGiven());

        // a sync fetches the profig from the SDK server, stores it and makes it the settings
        answers.put("/profig", "{\"timeout\": 5000, \"retry_count\": 2}");
        // initConfig fetches /profig from the server; clearing the holder afterwards forces
        // getConfig to reread storage, which proves the fetched JSON was stored and not only held
        // in memory.
        ProfigHolder.initConfig(app);
        ProfigHolder.setConfig(null);
        ProfigSettings synced = ProfigHolder.getConfig(app);
        assertEquals(5000, synced.getTimeout());
        assertEquals(2, synced.getRetryCount());
        // consent_given is absent from the fetched JSON, so it reads false rather than keeping the
        // earlier stored true.
        assertFalse(synced.isConsentGiven());
        // The sync request must carry a synced_at field in its body.
        assertTrue(received.get("/profig").contains("synced_at"));
    }

    @Test
    public void aFailedProfigSyncKeepsTheStoredSettings() {
        ProfigStorage.Provider.from(app).storeProfig("{\"status\": 1}");
        // No /profig answer is set, so the server replies 404, and the status 1 stored beforehand
        // must survive.
        ProfigHolder.initConfig(app);
        assertEquals(1, ProfigHolder.getConfig(app).getStatus());
    }

    @Test
    public void theScheduleManagerPostsTheNextSyncAndCancelsIt() {
        // A 60000 ms delay posts a future task on the main looper, so the next scheduled task time
        // is no longer zero.
        DefaultScheduleManager.instance.schedule(app, 60000);
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        DefaultScheduleManager.instance.cancel(app);
        // the sync is no longer the next task (other tests' leftovers may post sooner ones)
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ofSeconds(60)) < 0);
    }

    @Test
    public void theNetworkApiPostsEventsAndAdRequestsAndLogsFailedAsyncCalls() throws Exception {
        answers.put("/events", "");
        NetworkApiImpl api = api();
        // The latch waits for two things: the completion of the events POST and the error from the
        // ad-events call.
        CountDownLatch done = new CountDownLatch(2);
        api.sendEvents(new JSONObject().put("name", "shown")).onComplete(() -> { done.countDown(); return null; });
        // The ad-events path has no answer, so the server replies 404 and the error callback logs
        // a message that starts with "HTTP 404".
        api.sendAdEvents(new JSONObject()).onError(error -> { events.add(error.getMessage()); done.countDown(); return null; })
                .onComplete(() -> null);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The event JSON must reach the server exactly as serialised, with no wrapping.
        assertEquals("{\"name\":\"shown\"}", received.get("/events"));
        assertTrue(events.get(0), events.get(0).startsWith("HTTP 404"));

        answers.put("/ad", "{\"ads\": []}");
        // loadAd returns the raw response body synchronously, and the request nests the ad unit ID
        // under "ad".
        assertEquals("{\"ads\": []}", api.loadAd("interstitial", new AdConfig("unit-7"), null).body);
        assertEquals("unit-7", new JSONObject(received.get("/ad")).getJSONObject("ad").getString("ad_unit_id"));

        // getAsync on an unanswered path fails on another thread, so the test polls up to 100 × 50
        // ms, about five seconds, for a log line under the "Presage" tag.
        api.getAsync(Endpoints.baseUrl + "/gone");
        for (int wait = 0; wait < 100 && ShadowLog.getLogsForTag("Presage").isEmpty(); wait++) {
            Thread.sleep(50);
        }
        assertFalse(ShadowLog.getLogsForTag("Presage").isEmpty());
    }

    @Test
    public void contentLoaderLoadsTheFirstAdsContentOnceAndTracksAFailure() throws Exception {
        answers.put("/content", "<html>ad</html>");
        NetworkClient client = new NetworkClient(api());
        LoadedContent content = new LoadedContent();
        String url = Endpoints.baseUrl + "/content";
        // The first model has an empty URL, so the content must come from the second model's URL.
        List<AdModel> ads = Arrays.asList(new AdModel("1", ""), new AdModel("2", url));
        ContentLoader.instance.loadLatest(ads, content, client);
        assertEquals("<html>ad</html>", content.getContent());
        assertEquals(url, content.getLoadedUrl());

        // the same URL isn't fetched again
        answers.remove("/content");
        ContentLoader.instance.loadLatest(ads, content, client);
        assertEquals("<html>ad</html>", content.getContent());

        // The pending tracked events are cleared so the failure event is at index 0.
        EventTracker.pending.clear();
        try {
            // A 404 for the only ad must throw ContentLoadException and queue a "loaded_error"
            // tracking event.
            ContentLoader.instance.loadLatest(List.of(new AdModel("3", Endpoints.baseUrl + "/missing")), content, client);
            throw new AssertionError("a missing page loaded");
        } catch (ContentLoadException expected) {
            assertEquals("loaded_error", EventTracker.pending.get(0).name);
        }
    }

    @Test
    public void moatControllerTracksItsWebViewOnceStarted() {
        MoatController controller = new MoatController();
        // Calling startTracking2 before start2 and before a tracker exists must not throw.
        controller.startTracking2();
        MoatController.start2(app);
        controller.createTracker(new WebView(app));
        // Once start2 has run and a tracker wraps the web view, startTracking2 sets tracking, and
        // stopTracking2 clears it.
        controller.startTracking2();
        assertTrue(controller.tracker.tracking);
        controller.stopTracking2();
        assertFalse(controller.tracker.tracking);
    }
}
