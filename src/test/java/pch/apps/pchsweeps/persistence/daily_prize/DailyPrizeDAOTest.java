/*
 * Checks DailyPrizeDAOImpl against a hand-built MidTierTwoWSRx2 proxy instead of a server. Every
 * call on the proxy records its first argument as the URL and its second, when that is a Map, as
 * the params. It then answers with whatever the code and json fields hold at that moment. Tests
 * change those two fields before a call to script a failure. They read urls and params to check
 * what was posted, and compare urls.size() to tell a cache hit from a request. Each dao() call
 * builds a new DAO with a new proxy, but all proxies write into the same lists of the test
 * instance.
 */
package pch.apps.pchsweeps.persistence.daily_prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeStatus;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerResponse;
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeDoublerResponse;
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeInvalidDoubler;
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeStatusException;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPrefImpl;

import retrofit2.Response;

/** The daily prize calls to the mid tier: what is sent, what a reply yields, and the status cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyPrizeDAOTest {

    /**
     * One entry per call on any proxy of this test, in call order; its size is the number of
     * requests made.
     */
    private final List<String> urls = new ArrayList<>();
    private final List<Map<?, ?>> params = new ArrayList<>();
    /**
     * 200 makes the proxy answer Response.success; any other value gives Response.error with that
     * code and the same body.
     */
    private int code = 200;
    /**
     * This is the default status reply: 12 entries granted in total, eligible for the doubler, 3
     * entries for the next play.
     */
    private String json = "{\"totalEntriesGranted\":12,\"doublerEligible\":true,\"entriesForNextPlay\":3}";

    /** Every mid-tier post answers with the current code and body and records its url and params. */
    private MidTierTwoWSRx2 midTier() {
        return (MidTierTwoWSRx2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MidTierTwoWSRx2.class},
                (proxy, method, args) -> {
                    // The first argument is taken to be the URL; String.valueOf records a null as
                    // "null" instead of failing.
                    urls.add(String.valueOf(args[0]));
                    // When there is no Map argument, null is added, so params.get(i) always
                    // belongs to urls.get(i).
                    params.add(args.length > 1 && args[1] instanceof Map ? (Map<?, ?>) args[1] : null);
                    // The body is built from json at call time, so a test that changes json
                    // between calls gets the new text.
                    ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), json);
                    // The Response is wrapped in a Single, the same shape the DAO gets from the
                    // service methods.
                    return Single.just(code == 200 ? Response.success(body) : Response.error(code, body));
                });
    }

    private DailyPrizeDAOImpl dao() {
        Application app = ApplicationProvider.getApplicationContext();
        return new DailyPrizeDAOImpl(new AppPrefImpl(app), midTier(), new Gson());
    }

    private final UserCredentials credentials = new UserCredentials("GMT1", "emh1");

    @Test
    public void statusIsPostedWithEmailAndGmtAndCachedForThatGmt() {
        DailyPrizeDAOImpl dao = dao();
        DailyPrizeStatus status = dao.getDailyPrizeStatus(credentials, true).blockingGet();

        assertEquals(12, status.getTotalEntriesGranted());
        assertTrue(status.getDoublerEligible());
        // Exactly one post went out for the first read.
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).endsWith("promotion/dailyprize/status"));
        assertEquals("emh1", params.get(0).get("Emh"));
        assertEquals("GMT1", params.get(0).get("Gmt"));

        // A second read for the same gmt comes from the cache; another gmt goes to the server.
        dao.getDailyPrizeStatus(credentials, true).blockingGet();
        // The size is still 1, so the second read for GMT1 did not reach the proxy.
        assertEquals(1, urls.size());
        dao.getDailyPrizeStatus(new UserCredentials("GMT2", "emh1"), true).blockingGet();
        // Now 2: the cache is kept per gmt, so GMT2 needs its own request.
        assertEquals(2, urls.size());
    }

    @Test(expected = RXInvalidDailyPrizeStatusException.class)
    public void aFailedStatusReplyIsAnInvalidStatus() {
        // A 500 with a body that is not JSON.
        code = 500;
        json = "server down";
        dao().getDailyPrizeStatus(credentials, false).blockingGet();
    }

    @Test
    public void doublerChoiceIsSentAsOneOrZeroAndTheGrantIsParsed() {
        json = "{\"entriesGranted\":5,\"totalEntriesGranted\":10,\"entriesForNextPlay\":2}";
        DoublerResponse accepted = dao().submitDoubler(credentials, true).blockingGet();
        // This call goes through a second DAO and proxy, but it is recorded in the same lists, so
        // its params are at index 1.
        dao().submitDoubler(credentials, false).blockingGet();

        assertEquals(Integer.valueOf(5), accepted.getEntriesGranted());
        assertTrue(urls.get(0), urls.get(0).endsWith("promotion/dailyprize/submitdoubler"));
        // true is posted as the string "1" and false as "0".
        assertEquals("1", params.get(0).get("Accept"));
        assertEquals("0", params.get(1).get("Accept"));
    }

    @Test
    public void anIneligibleUserGetsItsOwnDoublerError() {
        // A 400 whose body is exactly this text maps to the ineligible-doubler error. The next
        // call shows that other text gives the general doubler-response error.
        code = 400;
        json = "User Not eligible for doubler";
        // test() subscribes a TestObserver, so the error is asserted without being thrown.
        dao().submitDoubler(credentials, true).test().assertError(RXInvalidDailyPrizeInvalidDoubler.class);

        json = "Something else";
        dao().submitDoubler(credentials, true).test().assertError(RXInvalidDailyPrizeDoublerResponse.class);
    }
}
