package pch.apps.pchsweeps.persistence.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;

/** check-promo through PromoDAOImpl, Retrofit and OkHttp against the backend stand-in, and the one-promo cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoDAOImplTest {

    private static final BackendStandIn BACKEND = new BackendStandIn().start();
    private PromoDAOImpl dao;

    @Before
    public void pointTheAppAtTheStandIn() {
        AppPrefImpl appPref = StandInNetwork.pointAppAt(BACKEND);
        Retrofit retrofit = StandInNetwork.retrofit(appPref, Constants.URLS.INSTANCE.getPromoApiUrl(), new Gson());
        dao = new PromoDAOImpl(retrofit.create(PromoWS.class), new Gson(), appPref);
    }

    @AfterClass
    public static void clearSetting() {
        System.clearProperty("pch.server");
    }

    @Test
    public void aCachedPromoIsReadOnceByItsOwnGmt() {
        BACKEND.addPromo("SPRING", "PATH_SWEEPSTAKES");
        CheckPromoResponse fetched = dao.requestAndCachePromo("SPRING", 1, "GMT-1", null).blockingGet();
        assertEquals("PATH_SWEEPSTAKES", fetched.getActivities().get(0).getContentPath());

        assertTrue(dao.consumeCachedPromo("gmt-2").blockingGet().isInvalid());
        assertTrue(dao.consumeCachedPromo("GMT-1").blockingGet().isInvalid());

        dao.requestAndCachePromo("SPRING", 1, "GMT-1", null).blockingGet();
        CheckPromoResponse consumed = dao.consumeCachedPromo("gmt-1").blockingGet();
        assertEquals("SPRING", consumed.getPromoKey());
        assertEquals(0, consumed.getErrorCode());
    }

    @Test
    public void anUnknownKeyAndAMissingGmtAreReportedInTheResponse() {
        assertEquals(CheckPromoResponse.ERROR_INVALID_PROMO, dao.requestPromo("NOPE", 1, "GMT-1", null).blockingGet().getErrorCode());
        BACKEND.addPromo("FALL", "PATH_HOME");
        assertEquals(CheckPromoResponse.ERROR_GMT_MISSING, dao.requestPromo("FALL", 1, null, null).blockingGet().getErrorCode());
    }
}
