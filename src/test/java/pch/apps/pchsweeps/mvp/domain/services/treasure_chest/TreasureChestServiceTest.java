/*
 * Tests TreasureChestServiceImpl and TreasureChestDaoImpl with a dynamic-proxy MidTierTwoWSRx2 in
 * place of a network. The proxy records each call as the method name plus its first argument, and
 * answers with the test's current code and json fields. A test therefore changes those fields
 * before building a service to script the reply. The tests check the URL built for a user type or
 * a chest id, the parsing of a good reply, and that an HTTP error or malformed body becomes
 * RxInvalidChestStatusException.
 */
package pch.apps.pchsweeps.mvp.domain.services.treasure_chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.model.treasure_chest.ChestStatus;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDaoImpl;
import pch.apps.pchsweeps.persistence.treasure_chest.exception.RxInvalidChestStatusException;
import pch.apps.pchsweeps.utils.cons.Constants;

import retrofit2.Response;

/** The chest status rules the splash chest rests on: which chest is asked for, and what a reply yields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreasureChestServiceTest {

    /**
     * Calls recorded by the proxy, oldest first; each test has its own list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * HTTP status the proxy answers with: 200 gives a success response, and any other value gives
     * an error response carrying the same body.
     */
    private int code = 200;
    /**
     * Default reply: a closed chest on visit 1 with two loot items, which the parse test counts.
     */
    private String json = "{\"status\":\"closed\",\"type\":\"ftue\",\"visit\":1,"
            + "\"loot\":[{\"type\":\"tokens\",\"value\":50.0,\"earned\":true},{\"type\":\"entries\",\"value\":5.0,\"earned\":true}]}";

    /** The mid-tier calls answer with the current code and body and record "method url". */
    private MidTierTwoWSRx2 midTier() {
        return (MidTierTwoWSRx2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MidTierTwoWSRx2.class},
                (proxy, method, args) -> {
                    // The first argument is the full request URL, which the tests compare against.
                    calls.add(method.getName() + " " + args[0]);
                    // The body is rebuilt on each call from the current json, so changing the
                    // field affects the next call.
                    ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), json);
                    // Wrapped as a Single of a Retrofit Response, the shape the DAO reads its
                    // replies in.
                    return Single.just(code == 200 ? Response.success(body) : Response.error(code, body));
                });
    }

    private TreasureChestServiceImpl service() {
        return new TreasureChestServiceImpl(new TreasureChestDaoImpl(midTier(), new Gson()));
    }

    @Test
    public void limboUsersAreAskedAboutAsMiniRegPlusAndTheReplyIsParsed() {
        // A user in the mini-to-full-registration gold limbo is looked up under the MiniRegPlus
        // path, followed by the location.
        ChestStatus status = service().fetchChestStatus(UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO, "GMT1").blockingGet();

        assertEquals("getMidTierTwoRequest " + Constants.URLS.INSTANCE.getMidtierBaseUrl() + "promotion/treasurechest/MiniRegPlus/GMT1", calls.get(0));
        assertEquals("closed", status.getStatus());
        assertEquals("ftue", status.getType());
        assertEquals(1, status.getVisit());
        assertEquals(2, status.getLoot().size());
    }

    @Test
    public void aGuestChestIsLookedUpByItsId() {
        TreasureChestDaoImpl dao = new TreasureChestDaoImpl(midTier(), new Gson());
        // Called with an int, getChestStatus uses the Guest path with the id in place of a
        // location.
        dao.getChestStatus(42).blockingGet();

        assertEquals("getMidTierTwoRequest " + Constants.URLS.INSTANCE.getMidtierBaseUrl() + "promotion/treasurechest/Guest/42", calls.get(0));
    }

    @Test
    public void aFailedOrUnreadableReplyIsAnInvalidChestStatus() {
        // Server error: the failure must carry the status code 500 in its message.
        code = 500;
        // test() subscribes and collects errors instead of throwing them, so the first error can
        // be inspected.
        Throwable failed = service().fetchChestStatus(UserTypePermission.GUEST, "GMT1").test().errors().get(0);
        assertTrue(failed instanceof RxInvalidChestStatusException);
        assertTrue(failed.getMessage().contains("500"));

        code = 200;
        // A success status with a body Gson cannot parse fails the same way.
        json = "{not json";
        Throwable unreadable = service().fetchChestStatus(UserTypePermission.GUEST, "GMT1").test().errors().get(0);
        assertTrue(unreadable instanceof RxInvalidChestStatusException);
    }
}
