package pch.apps.pchsweeps.persistence.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;


import com.google.gson.Gson;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.vip.VipConfig;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.vip.exception.RXInvalidVipStatusException;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.EncryptionUtils;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;

/** The VIP status and the alert-shown call through VipDAOImpl, Retrofit and OkHttp against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipDAOImplTest {

    /**
     * This field is static, so both tests use one server, and members added by one test remain for
     * the other.
     */
    private static final BackendStandIn BACKEND = new BackendStandIn().start();
    private VipDAOImpl dao;

    @Before
    public void pointTheAppAtTheStandIn() {
        AppPrefImpl appPref = StandInNetwork.pointAppAt(BACKEND);
        // The base URL is read after pointAppAt has run.
        Retrofit retrofit = StandInNetwork.retrofit(appPref, Constants.URLS.INSTANCE.getMidtierBaseUrl(), new Gson());
        dao = new VipDAOImpl(retrofit.create(MidTierTwoWSRx2.class), new Gson(), appPref);
    }

    @AfterClass
    public static void clearSetting() {
        // Clears "pch.server" so test classes that run later start without it.
        System.clearProperty("pch.server");
    }

    @Test
    public void aNewMembersVipAlertIsOnAndIsMarkedShown() {
        String gmt = BACKEND.addUser("vip@example.com", "secret1", "Val", "Ip");
        UserCredentials credentials = new UserCredentials(gmt, EncryptionUtils.sha256Hex("vip@example.com"));

        // The same false flag is passed in both tests.
        VipConfig config = dao.getVipConfig(false, credentials).blockingGet();
        // alert and badge are public fields of VipConfig; a new member gets 2 and 1.
        assertEquals(2, config.alert);
        assertEquals(1, config.badge);

        // markAlertShown is a Completable; blockingAwait returns once the post has completed.
        dao.markAlertShown(credentials).blockingAwait();
        assertEquals("POST user/vip/alertshown", BACKEND.getRequests().get(BACKEND.getRequests().size() - 1));
    }

    @Test
    public void anUnknownMemberGetsInvalidVipStatus() {
        try {
            // blockingGet rethrows the DAO's error, so the catch below receives the invalid-status
            // exception itself.
            dao.getVipConfig(false, new UserCredentials("NO-GMT", "nobody")).blockingGet();
            fail();
        } catch (RXInvalidVipStatusException expected) {
            // the 401 reply is not a VIP status
        }
    }
}
