/*
 * Drives NavBarPresenterImpl with suppliers of fixed Observables for user details, level, badge
 * status, session state, level clicks and guest state. A NavBarView proxy logs each view call by
 * method name. Tests start the nav bar or subscribe icon clicks, then compare the logged calls in
 * order. idle pumps the main looper until at least one new call is logged, so each step waits for
 * its own view output. Other tests cover the level-up drop-down, a VIP drop-down deferred while
 * initializing, and how click errors map to messages.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarLevelDetails;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.model.UserBadgeStatus;
import pch.apps.pchsweeps.mvp.model.rewards.LevelDetails;
import pch.apps.pchsweeps.mvp.model.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import pch.apps.pchsweeps.mvp.view.nav_bar.NavBarView;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Completable;
import rx.Observable;

/**
 * The nav bar presenter as NavBar drives it: the session check picks the toolbar, and each icon's
 * click stream opens its drop-down, the guest ones for guests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavBarPresenterTest {

    /**
     * View calls in order: the method name, or "message " plus the id for showMessage.
     */
    private final List<String> shown = new ArrayList<>();

    /**
     * Only sessionActive, levelClicks and guest vary; the user is fixed at level Gold with empty
     * LevelDetails.
     */
    private NavBarPresenterImpl presenter(boolean sessionActive, Observable<NavBarLevelDetails> levelClicks, boolean guest) {
        ActionPathHelper paths = (ActionPathHelper) Proxy.newProxyInstance(ActionPathHelper.class.getClassLoader(),
                new Class[]{ActionPathHelper.class}, (p, method, args) -> null);
        UserDetails user = new UserDetails();
        user.levelDetails = new LevelDetails();
        user.levelName = "Gold";
        // levelClicks decides what a level icon click yields: member(true) leads to the level-up
        // drop-down, and an error stream leads to the error path.
        NavBarPresenterImpl presenter = new NavBarPresenterImpl(paths,
                () -> Observable.just(new UserDetailsImpl(user)),
                () -> Observable.just(new Pair<>("AL", "user_level_gold")),
                () -> Observable.just(new UserBadgeStatus(VipBadgeStatus.VIP, true, "AL")),
                () -> Observable.just(sessionActive),
                () -> levelClicks,
                Completable::complete,
                () -> Observable.just(guest));
        presenter.attachView((NavBarView) Proxy.newProxyInstance(NavBarView.class.getClassLoader(), new Class[]{NavBarView.class},
                (p, method, args) -> {
                    // Every view method returns null; showMessage is logged with its argument so
                    // that error codes can be compared.
                    shown.add(method.getName().equals("showMessage") ? "message " + args[0] : method.getName());
                    return null;
                }));
        return presenter;
    }

    /** The three icon clicks, subscribed as NavBar's click handlers do. */
    private void clickEachIcon(NavBarPresenterImpl presenter) {
        // Each subscription is followed by idle, which keeps the logged drop-downs in click order.
        presenter.subscribeObservableWithCallbacks(presenter.levelIconClicks(), new LevelIconClickAction(presenter), new LevelIconClickError(presenter));
        idle();
        presenter.subscribeObservableWithCallbacks(presenter.tokenIconClicks(), new TokensIconClickAction(presenter), new TokensIconClickError(presenter));
        idle();
        // Rewards clicks are a Completable, so they go through subscribeCompletableWithCallbacks.
        presenter.subscribeCompletableWithCallbacks(presenter.rewardIconClicks(), new RewardsIconClickAction(presenter), new RewardsIconClickError(presenter));
        idle();
    }

    private void idle() {
        int before = shown.size();
        // Ends after 200 rounds of about 10 ms, or as soon as shown grows, so a step that logs
        // nothing waits the full two seconds.
        for (int i = 0; i < 200 && shown.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wraps the checked exception so that callers need no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A member with empty LevelDetails; rewardsSpin sets hasRewardsSpin, and true leads to the
     * level-up drop-down.
     */
    private static NavBarLevelDetails member(boolean rewardsSpin) {
        UserDetails user = new UserDetails();
        user.levelDetails = new LevelDetails();
        user.hasRewardsSpin = rewardsSpin;
        return new NavBarLevelDetails(false, new UserDetailsImpl(user));
    }

    @Test
    public void aMembersIconsOpenTheirDropDowns() {
        NavBarPresenterImpl presenter = presenter(true, Observable.just(member(false)), false);
        // With an active session, initNavBar(false) is expected to log resetNavBar and then
        // showRewardsToolbar before any click.
        presenter.initNavBar(false);
        idle();
        clickEachIcon(presenter);

        // resetNavBar, the rewards toolbar, then the level, token status and rewards drop-downs
        assertEquals(Arrays.asList("resetNavBar", "showRewardsToolbar", "showUserLevelDropDown", "showTokenStatusDropDown", "showRewardsDropDown"), shown);
    }

    @Test
    public void aPendingRewardsSpinOpensTheLevelUpDropDown() {
        NavBarPresenterImpl presenter = presenter(true, Observable.just(member(true)), false);
        presenter.subscribeObservableWithCallbacks(presenter.levelIconClicks(), new LevelIconClickAction(presenter), new LevelIconClickError(presenter));
        idle();

        assertEquals(Arrays.asList("showUserLevelUpDropDown"), shown);
    }

    @Test
    public void aVipDropDownAskedDuringTheSessionCheckWaitsForTheBadge() {
        NavBarPresenterImpl presenter = presenter(true, Observable.empty(), false);
        presenter.setInitializing(true);
        presenter.showVipDropDown(true, false, "PATH_HOME");
        idle();
        // While initializing, showVipDropDown logs nothing.
        assertEquals(Arrays.asList(), shown);

        presenter.setInitializing(false);
        // Once initializing ends, getUserStatusAndVipBadge yields showVipBadge and then the
        // deferred showProfile, and two idles wait for the two calls.
        presenter.getUserStatusAndVipBadge();
        idle();
        idle();
        assertEquals(Arrays.asList("showVipBadge", "showProfile"), shown);
    }

    @Test
    public void aFailedClickShowsTheNetworkOrTheGenericError() {
        // A Retrofit HttpException with status 500 and an empty body, which is expected to map to
        // the network error code.
        HttpException offline = new HttpException(Response.error(500, ResponseBody.create("", MediaType.get("text/plain"))));
        NavBarPresenterImpl presenter = presenter(true, Observable.error(offline), false);
        // The error actions are called directly, without a subscription, and the assertion follows
        // with no idle, so both messages are logged at once.
        new LevelIconClickError(presenter).call(offline);
        new TokensIconClickError(presenter).call(new IllegalStateException("no session"));

        assertEquals(Arrays.asList("message " + ERRORS.NETWORK_ERROR.code, "message " + ERRORS.UNKNOWN_GENERAL_ERROR.code), shown);
    }
}
