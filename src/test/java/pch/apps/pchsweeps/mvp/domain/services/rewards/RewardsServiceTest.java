/*
 * Runs RewardsServiceImpl and RewardsDAOImpl over Retrofit against a backend started once for the
 * class. The tests cover daily welcome tokens, the stored reward level with its level-up flag, the
 * featured reward cache and the tokens-status list. Each test gets a fresh service and a newly
 * registered member with a unique email, so per-user server state such as the daily grant starts
 * clean. BACKEND.getRequests records calls as "METHOD path" strings, which the tests count or
 * search to show that a call was or was not made.
 */
package pch.apps.pchsweeps.mvp.domain.services.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCaseImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.rewards.RewardsDAOImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.EncryptionUtils;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;

/** Welcome tokens and the member's reward level through RewardsServiceImpl and RewardsDAOImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardsServiceTest {

    /**
     * Shared by every test; the unique member email for each test keeps their server-side state
     * apart.
     */
    private static final BackendStandIn BACKEND = new BackendStandIn().start();
    private RewardsServiceImpl service;
    private UserCredentials member;

    @Before
    public void pointTheAppAtTheStandIn() {
        AppPrefImpl appPref = StandInNetwork.pointAppAt(BACKEND);
        Retrofit retrofit = StandInNetwork.retrofit(appPref, Constants.URLS.INSTANCE.getMidtierBaseUrl(), new Gson());
        service = new RewardsServiceImpl(new RewardsDAOImpl(retrofit.create(MidTierTwoWSRx2.class), new Gson(), appPref), null);
        // nanoTime makes the address unique for each test, so one test's grants or stored levels
        // cannot leak into another.
        String email = "rew" + System.nanoTime() + "@example.com";
        // The credentials pair the id the backend returns for the new user with the SHA-256 hex of
        // the email.
        member = new UserCredentials(BACKEND.addUser(email, "secret1", "Re", "Ward"), EncryptionUtils.sha256Hex(email));
    }

    @AfterClass
    public static void clearSetting() {
        System.clearProperty("pch.server");
    }

    @Test
    public void welcomeTokensAreGrantedOnceADay() {
        // Fully qualified because the UserDetails in this package, returned by fetchUserDetails,
        // is a different type.
        pch.apps.pchsweeps.mvp.model.rewards.UserDetails silver = new pch.apps.pchsweeps.mvp.model.rewards.UserDetails("Silver");
        WelcomeTokensResult first = (WelcomeTokensResult) service.fetchWelcomeTokens(member, silver).toBlocking().single();
        // A Silver member's first request is granted 500 tokens.
        assertEquals(Integer.valueOf(500), first.tokensAwarded);
        WelcomeTokensResult again = (WelcomeTokensResult) service.fetchWelcomeTokens(member, silver).toBlocking().single();
        // A repeat request answers -1, meaning nothing was granted.
        assertEquals(Integer.valueOf(-1), again.tokensAwarded);
    }

    @Test
    public void aBronzeMemberGetsNoWelcomeTokensAndTheServerIsNotAsked() {
        // Request count before the call. It is unchanged afterwards, which shows the bronze case
        // is decided without asking the server.
        int before = BACKEND.getRequests().size();
        WelcomeTokensResult result = (WelcomeTokensResult) service
                .fetchWelcomeTokens(member, new pch.apps.pchsweeps.mvp.model.rewards.UserDetails("bronze")).toBlocking().single();
        // Lowercase bronze gets the same -1 as a day already claimed.
        assertEquals(Integer.valueOf(-1), result.tokensAwarded);
        assertEquals(before, BACKEND.getRequests().size());
    }

    @Test
    public void aFirstLoadOfTheLevelIsNoLevelUp() {
        // With no stored level yet, the server's Bronze is reported without a level-up, even
        // though true is passed.
        UserDetails details = service.fetchUserDetails(member, true).toBlocking().single();
        assertEquals("Bronze", ((UserDetailsImpl) details).level.levelName);
        assertFalse(((UserDetailsImpl) details).levelUpPending);
        // The level comes from the POST rewards/user/details call.
        assertTrue(BACKEND.getRequests().contains("POST rewards/user/details"));
    }

    @Test
    public void aLevelOtherThanTheStoredOneIsALevelUpOnlyWhenTheSpinSaysSo() {
        RewardsDAOImpl dao = (RewardsDAOImpl) service.rewardsDao;
        // Stores Gold so the server's Bronze now differs from the stored level.
        dao.persistCurrentUserLevel(member, "Gold").blockingAwait();
        // With false, the difference is not a level-up, and the stored Gold is kept, as the next
        // line checks.
        assertFalse(((UserDetailsImpl) service.fetchUserDetails(member, false).toBlocking().single()).levelUpPending);
        assertEquals("Gold", dao.getCurrentUserLevel(member).blockingGet());
        // With true, the same difference is a level-up, and the stored level is replaced by
        // Bronze.
        assertTrue(((UserDetailsImpl) service.fetchUserDetails(member, true).toBlocking().single()).levelUpPending);
        assertEquals("Bronze", dao.getCurrentUserLevel(member).blockingGet());
        // Stored and server levels now match, so there is no level-up.
        assertFalse(((UserDetailsImpl) service.fetchUserDetails(member, true).toBlocking().single()).levelUpPending);
    }

    @Test
    public void theFeaturedRewardIsFetchedOnce() {
        // The featured reward cache is a static companion field; it is reset so the first call
        // below reaches the server whatever ran before.
        RewardsDAOImpl.Companion.setSRewardCache(null);
        RewardsDAOImpl dao = (RewardsDAOImpl) service.rewardsDao;
        int before = BACKEND.getRequests().size();
        String title = dao.getRewardFeatured().blockingGet().getTitle();
        assertEquals(title, dao.getRewardFeatured().blockingGet().getTitle());
        // Only requests made since before are counted: two calls give one GET, so the second call
        // is served from the cache.
        assertEquals(1, BACKEND.getRequests().subList(before, BACKEND.getRequests().size()).stream().filter("GET rewards/featured"::equals).count());
    }

    @Test
    public void theTokensStatusHasNoSpinDetailsWithoutASpin() {
        // toList gathers the stream into one list. Item 0 holds the spin details, null for a
        // member with no spin, and item 1 holds the user details.
        List<?> items = (List<?>) new FetchTokensStatusUseCaseImpl(null, service).fetchTokensStatus(member).toList().toBlocking().single();
        assertEquals(2, items.size());
        assertNull(items.get(0));
        assertEquals("Bronze", ((UserDetailsImpl) items.get(1)).level.levelName);
    }
}
