/*
 * Exercises NewAppWallServiceImpl built by hand over a real DAO, Retrofit client and preferences,
 * with a fresh BackendStandIn server for each test. wire rebuilds the whole chain before every
 * test: Gson with the ExpiryGmtData deserializer, the MidTierTwoWSRx2 client aimed at the server
 * URL, the DAO, and the service with a DeviceDAOImpl that shares the same client and preferences.
 * Tests read results through blocking calls. The award test first stores an app-services token in
 * those preferences before asking for the scoreboard.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_wall_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.EntryAwardedResult;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAOImpl;
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult;
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallScoreboard;
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtData;
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataDeserializer;
import pch.apps.pchsweeps.persistence.device.DeviceDAOImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;

/**
 * The app wall's rules: the daily opt-out counter per user, installed offers, the one-shot cached result, and the
 * award entries the server counts for installed offers (five a day).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewAppWallServiceTest {
    private BackendStandIn backend;
    private NewAppWallDAOImpl dao;
    private NewAppWallServiceImpl service;
    /**
     * Two users with different values in both fields, so per-user state can be told apart.
     */
    private final UserCredentials ann = new UserCredentials("gmt-ann", "emh-ann");
    private final UserCredentials bob = new UserCredentials("gmt-bob", "emh-bob");

    @Before
    public void wire() {
        Application app = RuntimeEnvironment.getApplication();
        backend = new BackendStandIn().start();
        // The AppPrefImpl returned here is the one handed to the Retrofit client, the DAO and the
        // DeviceDAOImpl, so all of them read the same stored settings.
        AppPrefImpl appPref = StandInNetwork.pointAppAt(backend);
        // As StorageModule, PersistenceModule and DomainModule build them.
        Gson gson = new GsonBuilder().registerTypeAdapter(ExpiryGmtData.class, new ExpiryGmtDataDeserializer()).create();
        // Retrofit requires a base URL that ends in a slash, hence the appended "/".
        MidTierTwoWSRx2 ws = StandInNetwork.retrofit(appPref, backend.getUrl() + "/", gson).create(MidTierTwoWSRx2.class);
        MyTrueTimeImpl trueTime = new MyTrueTimeImpl(app);
        dao = new NewAppWallDAOImpl(ws, gson, appPref, trueTime);
        service = new NewAppWallServiceImpl(dao, trueTime, new DeviceDAOImpl(gson, appPref, ws));
    }

    @After
    public void stopBackend() {
        // Clearing pch.server keeps this test's server address from reaching later tests in the
        // same JVM, then the per-test server is stopped.
        System.clearProperty("pch.server");
        backend.close();
    }

    /** The app-services token a signed-in app holds (the interceptor sends it as "authentication"). */
    private void signInToAppServices(AppPrefImpl appPref) throws Exception {
        // Posts straight to the token endpoint with HttpURLConnection, outside Retrofit, then
        // reads auth.token from the JSON body.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.getUrl() + "/v1/auth/token?client_secret=s").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("App-Id", "app");
        String token = JsonParser.parseReader(new InputStreamReader(post.getInputStream())).getAsJsonObject()
                .getAsJsonObject("auth").get("token").getAsString();
        // commit writes synchronously, so the token is stored before the service makes its first
        // request.
        appPref.getPrefs().edit().putString("AS_AUTH_TOKEN", token).commit();
    }

    @Test
    public void anInstalledOfferSchedulesAnAwardEntryUpToFiveADay() throws Exception {
        // The cast is needed because getPrefs is declared with a wider type; the token has to be
        // in place before getScoreboard runs.
        signInToAppServices((AppPrefImpl) dao.getPrefs());
        assertEquals(0, service.getScoreboard(ann).blockingGet().getDownloadCounter());
        // Each of five calls schedules one entry, and the completed counter goes 1, 2, 3, 4, 5;
        // the sixth call is not scheduled and the scoreboard then shows 5 downloads and completed.
        for (int i = 0; i < 5; i++) {
            EntryAwardedResult result = service.scheduleAwardEntry(ann).blockingGet();
            assertEquals(true, result.getWasScheduled());
            assertEquals(i + 1, result.getCompletedCounter());
        }
        assertEquals(false, service.scheduleAwardEntry(ann).blockingGet().getWasScheduled());
        AppWallScoreboard scoreboard = service.getScoreboard(ann).blockingGet();
        assertEquals(5, scoreboard.getDownloadCounter());
        assertEquals(true, scoreboard.getCompleted());
    }

    @Test
    public void theOptOutCounterBelongsToOneUser() {
        assertEquals(0, (int) service.getOptOutCounter(ann).blockingGet());
        // Adding 2 to the first user's counter leaves the second user at 0, so the counter is kept
        // per user.
        service.incrementOptOutCounter(2, ann).blockingAwait();
        assertEquals(2, (int) service.getOptOutCounter(ann).blockingGet());
        assertEquals(0, (int) service.getOptOutCounter(bob).blockingGet());
    }

    @Test
    public void anOfferIsMarkedInstalledOnce() {
        // Marking id 7 twice still leaves a single element in the installed-apps cache.
        service.markOfferAsInstalled(7).blockingAwait();
        service.markOfferAsInstalled(7).blockingAwait();
        assertEquals(Collections.singletonList(7), dao.getInstalledAppsCache().blockingGet());
    }

    @Test
    public void theCachedWallIsConsumedOnce() {
        AppWallResult result = new AppWallResult(new AppWallScoreboard(3, false, 2, 0), Collections.emptyList());
        service.saveResult(result).blockingAwait();
        // The saved result comes back as the same instance once; a second consume returns a
        // different result whose scoreboard reports a download counter of -1.
        assertSame(result, service.consumeAppWallCachedResult().blockingGet());
        assertEquals(-1, service.consumeAppWallCachedResult().blockingGet().getScoreBoard().getDownloadCounter());
    }
}
