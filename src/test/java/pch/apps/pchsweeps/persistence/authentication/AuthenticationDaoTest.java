package pch.apps.pchsweeps.persistence.authentication;

import static org.junit.Assert.assertEquals;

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
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The member details request and the user type cache of AuthenticateDAOImpl, through Retrofit and OkHttp, Retrofit and OkHttp against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationDaoTest {
    private final BackendStandIn backend = new BackendStandIn().start();
    private final AppPrefImpl pref = new AppPrefImpl(ApplicationProvider.getApplicationContext());
    /**
     * This dynamic proxy stands in for MyTrueTime without implementing its methods: whatever
     * method is called, the handler returns new Date().
     */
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

    /** Details asked for a gmt with another member's email hash: the server's 1213 is a case-sensitive credentials error. */
    @Test(expected = RxCaseSensitiveCredentialsError.class)
    public void detailsForAGmtAndAnEmailThatDoNotMatchAreRefused() {
        String gmt = backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        // blockingGet turns the Single's error into the thrown exception that the @Test annotation
        // expects.
        new AuthenticateDAOImpl(ws, new Gson(), pref, clock).fetchUserDetails(new UserCredentials(gmt, "not-her-email-hash"), null).blockingGet();
    }

    @Test
    public void userTypeIsKeptPerGmtUntilItExpires() {
        AuthenticateDAOImpl dao = new AuthenticateDAOImpl(ws, new Gson(), pref, clock);
        // By the assertions below, the entry stored with -1L is still read back. The entry stored
        // with 1L reads as expired, as the test name describes.
        dao.storeUserTypePermissions("gmt-1", 5, -1L).blockingAwait();
        dao.storeUserTypePermissions("gmt-2", 2, 1L).blockingAwait();
        assertEquals(5, (int) dao.getUserTypePermissions("gmt-1").blockingGet());
        assertEquals(-1, (int) dao.getUserTypePermissions("gmt-2").blockingGet());
        // A gmt with nothing stored yields -1 rather than an error.
        assertEquals(-1, (int) dao.getUserTypePermissions("gmt-3").blockingGet());
    }
}
