package pch.apps.pchsweeps.persistence.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.Date;

import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxCaseSensitiveCredentialsError;
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse;
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponses;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Sign-in and guest registration through the DAOs, Retrofit and OkHttp against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationDaoTest {
    private final BackendStandIn backend = new BackendStandIn().start();
    private final AppPrefImpl pref = new AppPrefImpl(ApplicationProvider.getApplicationContext());
    private final MyTrueTime clock = (MyTrueTime) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{MyTrueTime.class}, (proxy, method, args) -> new Date());
    private final MidTierTwoWSRx2 ws;

    public AuthenticationDaoTest() {
        Constants.URLS.INSTANCE.setBASE_MIDTIER2_URL(backend.getUrl() + "/v8/");
        ws = new Retrofit.Builder().baseUrl(backend.getUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient()).build().create(MidTierTwoWSRx2.class);
    }

    @After
    public void stop() {
        backend.close();
    }

    @Test
    public void signInGivesATicketThatFetchesTheMemberAndAWrongPasswordGivesTheServersValidationError() {
        AuthenticateDAOImpl dao = new AuthenticateDAOImpl(ws, new Gson(), pref, clock);
        String gmt = backend.addUser("ann@example.com", "secret1", "Ann", "Lee");

        UserSessionResponse session = dao.loginUser("ann@example.com", "secret1").blockingGet();
        assertNotNull(session.getAuthTicket());
        assertTrue(session.getDetails().getValidationResponses().isValid());
        assertEquals("Ann", dao.fetchUserDetails(new UserCredentials("", ""), session.getAuthTicket())
                .blockingGet().getMemberDetailResponse().getFirstName());

        ValidationResponses refused = dao.loginUser("ann@example.com", "wrong").blockingGet().getDetails().getValidationResponses();
        assertFalse(refused.isValid());
        assertEquals(1201, refused.getFieldOrDatabaseValidationResponse().getResponses()[0].getCode());

        try {
            dao.fetchUserDetails(new UserCredentials(gmt, "not-her-email-hash"), null).blockingGet();
            fail("details given for a gmt and email that do not match");
        } catch (RxCaseSensitiveCredentialsError expected) {
        }
    }

    @Test
    public void userTypeIsKeptPerGmtUntilItExpires() {
        AuthenticateDAOImpl dao = new AuthenticateDAOImpl(ws, new Gson(), pref, clock);
        dao.storeUserTypePermissions("gmt-1", 5, -1L).blockingAwait();
        dao.storeUserTypePermissions("gmt-2", 2, 1L).blockingAwait();
        assertEquals(5, (int) dao.getUserTypePermissions("gmt-1").blockingGet());
        assertEquals(-1, (int) dao.getUserTypePermissions("gmt-2").blockingGet());
        assertEquals(-1, (int) dao.getUserTypePermissions("gmt-3").blockingGet());
    }

    @Test
    public void aGuestAccountIsCreatedForTheInstallAndAnEmailInUseIsRefused() {
        RegistrationDAOImpl dao = new RegistrationDAOImpl(ws, new Gson(), pref);
        assertEquals("install-1", dao.createGuestUser("install-1").blockingGet().getUuid());

        backend.addUser("bo@example.com", "secret1", "Bo", "Ray");
        RegistrationWrapper<UserSessionResponse> taken = dao.registerMini("bo@example.com", "secret2", "Bo", "Ray", -1).blockingGet();
        assertNull(taken.getData());
        assertEquals("1102", taken.getValidationError().getCode());
    }
}
