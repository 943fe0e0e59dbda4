package pch.apps.pchsweeps.persistence.token_bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.exception.RxInvalidTokenBalance;
import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.EncryptionUtils;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;

/** The token bank balance through TokenBankServiceImpl and TokenBankDAOImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenBankServiceTest {

    /**
     * This field is static, so it is started once at class initialisation; members added by one
     * test stay for the other.
     */
    private static final BackendStandIn BACKEND = new BackendStandIn().start();
    private TokenBankServiceImpl service;

    @Before
    public void pointTheAppAtTheStandIn() {
        AppPrefImpl appPref = StandInNetwork.pointAppAt(BACKEND);
        // The mid-tier base URL is read only after pointAppAt has run.
        Retrofit retrofit = StandInNetwork.retrofit(appPref, Constants.URLS.INSTANCE.getMidtierBaseUrl(), new Gson());
        service = new TokenBankServiceImpl(new TokenBankDAOImpl(retrofit.create(MidTierTwoWSRx2.class), new Gson(), appPref));
    }

    @AfterClass
    public static void clearSetting() {
        // Clears the "pch.server" system property so later test classes start without it.
        System.clearProperty("pch.server");
    }

    @Test
    public void aMembersBalanceIsRead() {
        String gmt = BACKEND.addUser("tok@example.com", "secret1", "To", "Ken");
        TokenBalance balance = service.getTokenBalance(new UserCredentials(gmt, EncryptionUtils.sha256Hex("tok@example.com")))
                .toBlocking().single();
        // Balances come back as strings, so a new member's zero is "0".
        assertEquals("0", balance.getBalance());
        assertEquals("0", balance.getEarned_alltime());
        assertEquals("POST tokenbank/balance", BACKEND.getRequests().get(BACKEND.getRequests().size() - 1));
    }

    @Test
    public void anUnknownMemberIsAnInvalidBalance() {
        try {
            service.getTokenBalance(new UserCredentials("NO-GMT", "nobody")).toBlocking().single();
            fail();
        } catch (RuntimeException expected) {
            // The test expects the service's error wrapped in a RuntimeException, as its cause.
            assertTrue(expected.getCause() instanceof RxInvalidTokenBalance);
        }
    }
}
