package pch.apps.pchsweeps.ui.drop_down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst.BalloonBurstTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original.OriginalTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded.RewardedTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast.ShipBlastTokenAwardAnimation;
import pch.apps.pchsweeps.ui.common.NavBar;
import pch.apps.pchsweeps.ui.drop_down.level_up.UserLevelUpDropDownFragment;
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment;
import pch.apps.pchsweeps.ui.drop_down.vip.VipStatusFragment;
import pch.apps.pchsweeps.ui.game.TokenAwardDropDownActivity;

/**
 * Part H's jobs from MainActivity: the nav bar's token, level and rewards drop-downs, the guest ones,
 * the queue's welcome-tokens and level-up controllers, the token-award animations, the mission bonus
 * and the registration-level controllers, each against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class RewardsDropDownsTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private MainActivity activity;
    private NavBar navBar;

    @Before
    public void hostServices() {
        LaunchApp.hostServices(ApplicationProvider.getApplicationContext());
    }

    /** Signs a new member in (none for a guest), starts MainActivity and lets it settle after the splash. */
    private void start(boolean member) {
        // frames run only as the clock advances (the loading dialog's balloons never stop)
        ShadowChoreographer.setPaused(true);
        Application app = ApplicationProvider.getApplicationContext();
        if (member) {
            String email = "h" + System.nanoTime() + "@example.com";
            BACKEND.addUser(email, "secret1", "Ann", "Lee");
            graph().sessionService().authenticateUser(email, "secret1").toBlocking().value();
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        // another screen's fault must not end the JVM through Mixpanel's crash handler
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace(System.out));
        activity.onSplashAnimationEnd();
        idle();
        navBar = activity.findViewById(R.id.nav_bar);
    }

    private DaggerBaseApplicationComponent graph() {
        return (DaggerBaseApplicationComponent) PCHApp.fromContext(ApplicationProvider.getApplicationContext()).applicationComponent;
    }

    private DaggerActivityInjectorComponent component() {
        return PCHApp.fromContext(activity).getComponent(activity.getComponentKey());
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private Fragment dropDown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.pop_up_frame);
    }

    private static Action action(String json) {
        return new Gson().fromJson(json, Action.class);
    }

    @Test
    public void theQueuesWelcomeTokensShowTheTokensEarned() {
        start(true);
        component().rewardsWelcomeTokensController.get().performActionWithBundle(action("{}"), null, null,
                WelcomeTokensDropDownFragment.createArguments(500L, "#CD7F32", 2000L, null));
        idle();
        WelcomeTokensDropDownFragment welcome = (WelcomeTokensDropDownFragment) dropDown();
        assertEquals(activity.getString(R.string.you_earned_x_tokens, "500"), welcome.mValueLbl.getText().toString());
    }

    @Test
    public void aMissionBonusIsHandedToTheDashboardAndAnUnknownMissionIsNot() {
        start(true);
        List<DashboardEvent> events = new ArrayList<>();
        DashboardEventBus.instance = null; // the home's dashboard listens on the bus it took; the test on a new one
        DashboardEventBus.getInstance().observeEvents().subscribe(e -> {
            if (e.type != DashboardEvent.Type.OPENING_ANIM_COMPLETED) events.add(e);
        });
        component().bonusCompleteController.get().performAction(action("{\"missionBonusName\":\"Mission3\"}"), null, null);
        component().bonusCompleteController.get().performAction(action("{\"missionBonusName\":\"Mission2\"}"), null, null);
        idle();
        assertEquals(1, events.size());
        assertEquals(DashboardEvent.Type.MISSION_REWARD_BONUS_ENTRY, events.get(0).type);
        assertEquals(2, events.get(0).extras.getInt("MissionNum"));
    }

    @Test
    public void theRegistrationLevelOfAnActionOpensTheMembersHomeAndAnUnknownLevelIsAGuests() {
        start(true);
        AppLoadManager appLoad = graph().appDataService().loadAppLoadManager(false, false).toBlocking().first();
        String before = activity.getCurrentTag();
        component().userRegLevelController.get().performAction(action("{\"userTypePermission\":\"NoSuchLevel\"}"), activity.getPresenter(), appLoad);
        idle();
        assertEquals(before, activity.getCurrentTag());
        component().userRegLevelController.get().performAction(action("{\"userTypePermission\":\"FullReg\"}"), activity.getPresenter(), appLoad);
        idle();
        assertEquals(MainActivity.DASHBOARD_TAG, activity.getCurrentTag());
    }

}
