package pch.apps.pchsweeps.persistence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameStartFailedException;
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameInit;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.ServerConfigImpl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The game requests (game/init, game/complete, game/start) through the real Retrofit, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameDAOImplTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = new BackendStandIn().start();
        // The property is set before any dao() call runs ServerConfigImpl.fetch. It is cleared
        // after the class so later test classes do not see it.
        System.setProperty("pch.server", backend.getUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("pch.server");
        backend.close();
    }

    private static String sha256(String text) throws Exception {
        // BigInteger with signum 1 reads the digest as a positive number, and %064x pads it to 64
        // hex digits. Without the padding, a digest starting with the byte 0x0f would lose its
        // leading zero.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))));
    }

    private GameDAOImpl dao() throws Exception {
        AppPref appPref = new AppPrefImpl(RuntimeEnvironment.getApplication());
        // fetch writes through appPref, the same instance the DAO receives below.
        new ServerConfigImpl(appPref).fetch();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.getUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return new GameDAOImpl(retrofit.create(MidTierTwoWSRx2.class), appPref, new Gson(), new AppDataDAOImpl(appPref));
    }

    @Test
    public void aSkillGameIsInitialisedWithATokenAndCompletedOnce() throws Exception {
        GameDAOImpl dao = dao();
        // The credentials pair the gmt that addUser returns with the SHA-256 hex of the member's
        // email.
        UserCredentials credentials = new UserCredentials(backend.addUser("ann@example.com", "secret1", "Ann", "Lee"), sha256("ann@example.com"));

        SkillBasedGameInit init = dao.initSkillBasedGame(credentials, "12").blockingGet();
        assertNotNull(init.getData().getSecurityToken());
        assertEquals("game12", init.getData().getGame().getAlias());

        // Completion is asked for the same game id that was initialised above.
        assertTrue(dao.getCompleteGame(credentials, "12").blockingGet().isGameComplete());
    }

    @Test
    public void aRefusedStartCarriesTheServersErrorText() throws Exception {
        UserCredentials stranger = new UserCredentials("no-such-gmt", sha256("nobody@example.com"));
        try {
            dao().startGameSingleEntry(stranger, 3, "IWE").blockingGet();
            fail("the server refuses unknown credentials");
        } catch (RxGameStartFailedException e) {
            // The error keeps the server's code 1213 in its message.
            assertTrue(e.getMessage(), e.getMessage().contains("1213"));
        }
    }
}
