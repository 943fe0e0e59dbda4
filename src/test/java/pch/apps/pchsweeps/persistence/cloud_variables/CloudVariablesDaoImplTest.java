package pch.apps.pchsweeps.persistence.cloud_variables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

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
import pch.apps.pchsweeps.persistence.cloud_variables.exception.RxMissingCloudVariableException;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The user's cloud variables on the server stand-in: set, read, cached per gmt, missing ones refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudVariablesDaoImplTest {
    private final BackendStandIn backend = new BackendStandIn().start();

    @After
    public void stop() {
        backend.close();
    }

    private static String sha256(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, hash));
    }

    @Test
    public void variablesAreReadBackCachedPerGmtAndAMissingOneIsRefused() throws Exception {
        Constants.URLS.INSTANCE.setBASE_MIDTIER2_URL(backend.getUrl() + "/v8/");
        MidTierTwoWSRx2 ws = new Retrofit.Builder().baseUrl(backend.getUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient()).build().create(MidTierTwoWSRx2.class);
        CloudVariablesDaoImpl dao = new CloudVariablesDaoImpl(ws, new Gson());
        String gmt = backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        UserCredentials ann = new UserCredentials(gmt, sha256("ann@example.com"));

        dao.setVariable(ann, "pchApp.firstTimeUser.EntersApp_Flag", true, null).blockingAwait();
        assertEquals("true", dao.<String>getVariable(ann, "pchApp.firstTimeUser.EntersApp_Flag").blockingGet());

        assertEquals("true", dao.getVariables(ann, false).blockingGet().get("pchApp.firstTimeUser.EntersApp_Flag"));
        int served = backend.getRequests().size();
        assertEquals("true", dao.<String>getVariable(ann, "pchApp.firstTimeUser.EntersApp_Flag").blockingGet());
        assertEquals(served, backend.getRequests().size());

        try {
            dao.<String>getVariable(ann, "pchApp.firstTimeUser.UFullReg_Date").blockingGet();
            throw new AssertionError("a missing variable was returned");
        } catch (RxMissingCloudVariableException expected) {
            assertTrue(expected.getMessage().contains("UFullReg_Date"));
        }
    }
}
