/*
 * Exercises PromoServiceImpl over a real PromoDAOImpl and Retrofit client pointed at a local
 * backend that is started once for the class. It covers which calls store a result for
 * checkPromoByKey and how failures come back as error codes. Before each test, the app preferences
 * are pointed at that backend and a fresh service is built. clearSetting removes the pch.server
 * system property after all tests have run.
 */
package pch.apps.pchsweeps.mvp.domain.services.promo;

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
import pch.apps.pchsweeps.persistence.promo.PromoDAOImpl;
import pch.apps.pchsweeps.persistence.promo.PromoWS;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;

/** The promo service over PromoDAOImpl against the backend stand-in: which calls cache, and the lowercased location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoServiceImplTest {

    /**
     * Started once and shared by both tests, so a promo added in one test stays registered for the
     * other.
     */
    private static final BackendStandIn BACKEND = new BackendStandIn().start();
    private PromoServiceImpl service;

    @Before
    public void pointTheAppAtTheStandIn() {
        AppPrefImpl appPref = StandInNetwork.pointAppAt(BACKEND);
        Retrofit retrofit = StandInNetwork.retrofit(appPref, Constants.URLS.INSTANCE.getPromoApiUrl(), new Gson());
        service = new PromoServiceImpl(new PromoDAOImpl(retrofit.create(PromoWS.class), new Gson(), appPref));
    }

    @AfterClass
    public static void clearSetting() {
        // Runs once after all tests so the property does not carry into later test classes.
        System.clearProperty("pch.server");
    }

    @Test
    public void checkPromoCachesUnderTheLowercasedLocationAndCheckPromoRawDoesNot() {
        // The registered content path comes back as the first activity's content path.
        BACKEND.addPromo("WINTER", "PATH_SWEEPSTAKES");

        // The location is passed in upper case; the cache lookups below use its lowercase form.
        CheckPromoResponse raw = service.checkPromoRaw("GMT-7", "WINTER", null).toBlocking().value();
        assertEquals(0, raw.getErrorCode());
        assertEquals("PATH_SWEEPSTAKES", raw.getActivities().get(0).getContentPath());
        // checkPromoRaw stored nothing, so the lookup yields an invalid response rather than an
        // error.
        assertTrue(service.checkPromoByKey("gmt-7").toBlocking().value().isInvalid());

        // checkPromo stores its response under the lowercased location gmt-7.
        service.checkPromo("GMT-7", "WINTER", null).toBlocking().value();
        CheckPromoResponse cached = service.checkPromoByKey("gmt-7").toBlocking().value();
        assertEquals("WINTER", cached.getPromoKey());
        assertEquals(0, cached.getErrorCode());
        // A second lookup is invalid again, so reading the cached entry also removes it.
        assertTrue(service.checkPromoByKey("gmt-7").toBlocking().value().isInvalid());
    }

    @Test
    public void anUnknownKeyAndAMissingLocationComeBackAsErrorCodes() {
        // An unknown key still yields a response, with the failure carried in its error code
        // rather than as a failed Single.
        assertEquals(CheckPromoResponse.ERROR_INVALID_PROMO,
                service.checkPromo("GMT-7", "NOPE", null).toBlocking().value().getErrorCode());
        BACKEND.addPromo("SUMMER", "PATH_HOME");
        // A null location is reported as ERROR_GMT_MISSING even for a registered promo.
        assertEquals(CheckPromoResponse.ERROR_GMT_MISSING,
                service.checkPromoRaw(null, "SUMMER", null).toBlocking().value().getErrorCode());
    }
}
