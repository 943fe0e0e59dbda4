package pch.apps.pchsweeps.persistence.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.tournament.exception.RxTournamentRequestFailure;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.TournamentPlayResponse;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.ServerConfigImpl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A spin posted to slots/tournament/play through the real Retrofit and OkHttp, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TournamentPlayTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = new BackendStandIn().start();
        // The property is set before the test runs ServerConfigImpl.fetch; it is cleared in
        // stopBackend.
        System.setProperty("pch.server", backend.getUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("pch.server");
        backend.close();
    }

    private static String sha256(String text) throws Exception {
        // Signum 1 makes the digest positive, and %064x keeps leading zeros, so the result is
        // always 64 hex digits.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))));
    }

    @Test
    public void aSpinIsPlayedAndOneOutOfStepIsRefusedWithTheServersCode() throws Exception {
        AppPref appPref = new AppPrefImpl(RuntimeEnvironment.getApplication());
        // This writes through appPref, the instance passed to the DAO below.
        new ServerConfigImpl(appPref).fetch();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.getUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TournamentDaoImpl dao = new TournamentDaoImpl(retrofit.create(MidTierTwoWSRx2.class), appPref, new Gson(), new AppDataDAOImpl(appPref));
        UserCredentials credentials = new UserCredentials(backend.addUser("ann@example.com", "secret1", "Ann", "Lee"), sha256("ann@example.com"));

        // After the credentials, the same five numbers are used for both posts; the second post is
        // refused only because it repeats the first.
        TournamentPlayResponse played = dao.postTournamentPlay(credentials, 7, 0, 1, 1, 1).blockingGet();
        // A played spin comes back with five reel results and a status that reports spin 1.
        assertEquals(5, played.getResult().getReelResults().size());
        assertEquals(Integer.valueOf(1), played.getStatus().getSpin());

        try {
            // An identical second post, so the spin is out of step with the server's state.
            dao.postTournamentPlay(credentials, 7, 0, 1, 1, 1).blockingGet();
            fail("spin 1 was already played");
        } catch (RxTournamentRequestFailure e) {
            // getCode carries the server's own error code, 1754, rather than an HTTP status.
            assertEquals(1754, e.getCode());
        }
    }
}
