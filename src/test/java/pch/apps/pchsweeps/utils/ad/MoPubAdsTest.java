package pch.apps.pchsweeps.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import com.mopub.mobileads.MoPubInterstitial;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.R;
import backend.BackendStandIn;
import pch.apps.pchsweeps.controllers.AdServeController;
import pch.apps.pchsweeps.controllers.AdServeFailureEventPublisher;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.eventbus.ads.AdEvent;
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus;
import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.modal.DoublerAlertCompleteActivity;
import pch.apps.pchsweeps.ui.web.AppNexusBannerViewActivity;
import pch.apps.pchsweeps.ui.web.AppNexusBannerViewPortraitActivity;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import pch.apps.pchsweeps.utils.cons.ERRORS;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.authentication.SignInViewTest;
import pch.apps.pchsweeps.ui.game.TokenAwardDropDownActivity;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.cons.Constants;
import rx.observers.TestSubscriber;
import timber.log.Timber;

/** MoPub's ads: the rewarded video offered in RewardedVideoPopUp, declined or taken, its reward limit, its fail-over; the interstitial's render timeout, its end with the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class MoPubAdsTest {

    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    private final TestSubscriber<AdEvent> events = new TestSubscriber<>();
    private AppNexusBannerViewActivity host;
    private DaggerActivityInjectorComponent component;
    private AdMoPubRewardedVideoHelperImpl helper;
    private AppPref pref;
    private final List<String> analytics = new CopyOnWriteArrayList<>();
    private Timber.Tree analyticsLog;

    @Before
    public void setUp() {
        analyticsLog = StandInApp.gatherAnalytics(analytics);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AppNexusBannerViewPortraitActivity.class);
        intent.putExtra("pid", "1");
        host = Robolectric.buildActivity(AppNexusBannerViewPortraitActivity.class, intent).setup().get();
        component = (DaggerActivityInjectorComponent) host.getActivityComponent();
        helper = (AdMoPubRewardedVideoHelperImpl) component.adMoPubRewardedVideoHelper.get();
        pref = component.appPref.get();
        // The bus takes one subscriber: a new one, as when an earlier subscriber's end dropped the old
        AdHelperEventBus.instance = null;
        AdHelperEventBus.getInstance().observeEvents().subscribe(events);
    }

    @After
    public void tearDown() {
        events.unsubscribe();
        Timber.uproot(analyticsLog);
    }

    /** The bus may hand a new subscriber what it buffered before: the newest event is this test's. */
    private AdEvent last() {
        return events.getOnNextEvents().get(events.getOnNextEvents().size() - 1);
    }

    private RewardedVideoPopUp offer(String[] taken) {
        helper.setAdEventBuilder(new AdEvent.Builder().setAdInfo(false, AdServeController.AdType.REWARDED, "MoPub", "unit-1", "RewardedVideo", "HOME"));
        RewardedVideoPopUp popUp = new RewardedVideoPopUp(host, "50", "Ann");
        popUp.optionCallback = new PreShowRewardedVideoOptionCallback(popUp, helper, "HOME", (event, adUnitId) -> {
            taken[0] = adUnitId;
            return Unit.INSTANCE;
        }, "unit-1", 0);
        popUp.show();
        ShadowLooper.idleMainLooper();
        StandInApp.enableButterKnifeClicks();
        return popUp;
    }

    @Test
    public void theOfferCountsADeclineAndAPlay() {
        String[] taken = new String[1];
        RewardedVideoPopUp declined = offer(taken);
        declined.findViewById(R.id.screen_bonus_tokens_btn_no_thanks).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(declined.isShowing());
        assertEquals(1, pref.getRewardedDeclineLimitCounter());
        assertEquals(AdEvent.AdActionType.AD_REJECTED_BY_USER, last().getAdActionType());

        RewardedVideoPopUp accepted = offer(taken);
        accepted.findViewById(R.id.screen_bonus_tokens_btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("unit-1", taken[0]);
        assertEquals(0, pref.getRewardedDailyPlayCounter());
    }

    @Test
    public void withNoVideoCachedTheOfferFailsOverToAnInterstitial() {
        helper.preShowRewardedVideo("unit-1", AdServeController.AdType.REWARDED, "HOME", "RewardedVideo", "50", "Ann", true,
                (event, adUnitId) -> Unit.INSTANCE);
        AdEvent failed = last();
        assertEquals(AdEvent.AdActionType.AD_LOAD_FAILED, failed.getAdActionType());
        assertTrue(failed.getFailOverToInterstitial());
    }

    @Test
    public void aRewardOverTheDailyLimitIsReportedAndNotShown() {
        AdServeController controller = (AdServeController) component.adserveController.get();
        Action action = new Action();
        action._actionName = "RewardedVideo";
        AdServeController.handleRewardResultFor(controller, new AdServeController.AdServerType("MoPub", "unit-1", AdServeController.AdType.REWARDED),
                action, new TokenRewardResult("limit", TokenRewardResult.Status.EXCEED_DAILY_LIMIT), "HOME", true, "unit-1");
        AdEvent limit = last();
        assertEquals(AdEvent.AdActionType.AD_REWARD_LIMIT_EXCEEDED, limit.getAdActionType());
        assertTrue(limit.getFailOverToInterstitial());
    }

    /**
     * An ad action that names no placement serves the default tier's MoPub interstitial; one that doesn't
     * arrive within the render timeout (5 s without the app load's setting) fails, and the path goes on.
     */
    @Test
    public void anAdActionServesTheDefaultTiersInterstitialUntilItsRenderTimeout() throws InterruptedException {
        ((PresenterImpl<?>) host.getPresenter()).executeTileActionPath("PATH_ADS");
        StandInApp.settle();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(AdEvent.AdActionType.AD_LOAD_FAILED, last().getAdActionType());
        assertEquals("mopub-default-unit", last().getAdUnit());
        // its attempt, and the ad unit in the catch-all count of those displayed, are logged
        SignedInApp.waitFor(() -> analytics.stream().anyMatch(m -> m.startsWith("Ad_Attempt") && m.contains("Content=PATH_ADS"))
                && analytics.stream().anyMatch(m -> m.startsWith("CatchAll_AdUnitDisplayed")));
    }

    /** Where the app load can't be had when the interstitial is served, its render timeout falls back to 5 s and it is still served. */
    @Test
    public void anInterstitialIsServedWithTheFallbackTimeoutWhenTheAppLoadCantBeHad() {
        AppLoadManager manager = SignedInApp.running((DaggerBaseApplicationComponent) component.baseApplicationComponent,
                (ActionPathHelperImpl) component.actionPathHelper.get(), "PATH_ADS", "AD_INTERSTITIAL");
        String server = Constants.URLS.INSTANCE.getBASE_MIDTIER2_URL();
        Constants.URLS.INSTANCE.setBASE_MIDTIER2_URL("http://localhost:1/v8/");
        try {
            component.adserveController.get().performAction(manager.getMapContent().get("PATH_ADS")._actions.get(0), component.mainActivityPresenter.get(), manager);
            StandInApp.settle();
        } finally {
            Constants.URLS.INSTANCE.setBASE_MIDTIER2_URL(server);
        }
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(AdEvent.AdActionType.AD_LOAD_FAILED, last().getAdActionType());
        assertEquals("mopub-default-unit", last().getAdUnit());
    }

    /**
     * On MainActivity, a rewarded action with no video cached whose action fails over (failOverToInterstitialIfNoCache)
     * serves the action's interstitial, the default tier's here; with no ad server it fails, is logged, and the path goes
     * on to its next action (the doubler's end). An AppNexus failure, which has no fail-over, goes on with its path.
     */
    @Test
    public void aFailedAdFailsOverToTheInterstitialAndThePathGoesOn() throws InterruptedException {
        events.unsubscribe(); // MainActivity's presenter hears the ads
        StandInApp.app();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DaggerActivityInjectorComponent screen = (DaggerActivityInjectorComponent) main.getActivityComponent();
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) screen.baseApplicationComponent;
        ActionPathHelperImpl paths = (ActionPathHelperImpl) screen.actionPathHelper.get();
        AppLoadManager manager = SignedInApp.running(graph, paths, BackendStandIn.DOUBLER_PATH, "DOUBLER_VIDEO");
        Action video = manager.getMapContent().get(BackendStandIn.DOUBLER_PATH)._actions.get(0);
        video.failOverToInterstitialIfNoCache = true;
        screen.adserveController.get().performAction(video, screen.mainActivityPresenter.get(), manager);
        SignedInApp.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null
                && analytics.stream().anyMatch(m -> m.startsWith("Ad_Error ") && m.contains("mopub-default-unit") && m.contains("Content=" + BackendStandIn.DOUBLER_PATH)));
        assertEquals(DoublerAlertCompleteActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        SignedInApp.running(graph, paths, "PATH_ADS", "AD_INTERSTITIAL");
        List<String> done = new CopyOnWriteArrayList<>();
        ActionHelperEventBus.getInstance().subscribe().subscribe(event -> {
            if (event.type == ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.CONTENT_PATH_DONE) done.add(event.payload);
        });
        new AdServeFailureEventPublisher(new AdServeController.AdServerType("AppNexus", "4521", AdServeController.AdType.INTERSTITIAL), "PATH_ADS",
                screen.mainActivityPresenter.get()).call(new IllegalStateException("no keywords"));
        SignedInApp.waitFor(() -> done.contains("PATH_ADS"));
    }

    /** MainActivity, whose presenter hears the ads' events (the bus takes one subscriber: a new one for it). */
    private static MainActivity mainActivity() {
        StandInApp.app();
        AdHelperEventBus.instance = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static AdEvent adEvent(AdEvent.AdActionType type) {
        AdEvent.Builder builder = new AdEvent.Builder().setAdInfo(true, AdServeController.AdType.REWARDED, "MoPub", "unit-1", "RewardedVideo", "PATH_ADS")
                .setActionType(type).setTokens("50");
        builder.setExtra("1050");
        return builder.build();
    }

    /** The error codes' dialogs show their messages: a reward over the daily limit (AdEventHandler), a sweeps entry's network error. */
    @Test
    public void theErrorCodesDialogsShowTheirMessages() throws Exception {
        MainActivity main = mainActivity();
        AdHelperEventBus.getInstance().dispatchEvent(adEvent(AdEvent.AdActionType.AD_REWARD_LIMIT_EXCEEDED), "test");
        SignInViewTest.waitFor(() -> SignInViewTest.dialogShows(main.getString(R.string.error_124)));
        ((MainActivityPresenterImpl) main.mainActivityPresenter).getView().showMessage(ERRORS.NETWORK_ERROR.code);
        SignInViewTest.waitFor(() -> SignInViewTest.dialogShows(main.getString(R.string.error_100)));
    }

    /** A watched rewarded video's award plays in TokenAwardDropDownActivity (the user's name, the tokens and all-time tokens); its return goes on with the path. */
    @Test
    public void aWatchedVideosAwardShowsAndItsPathGoesOn() throws Exception {
        MainActivity main = mainActivity();
        DaggerActivityInjectorComponent mainComponent = (DaggerActivityInjectorComponent) main.getActivityComponent();
        AppLoadManager manager = SignedInApp.running((DaggerBaseApplicationComponent) mainComponent.baseApplicationComponent,
                (ActionPathHelperImpl) mainComponent.actionPathHelper.get(), "PATH_ADS", "AD_INTERSTITIAL");
        AdHelperEventBus.getInstance().dispatchEvent(adEvent(AdEvent.AdActionType.AD_DISMISSED), "test");
        SignedInApp.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent award = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TokenAwardDropDownActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(50, award.getIntExtra("tokens", 0));
        assertEquals("1050", award.getStringExtra("allTimeTokens"));
        shadowOf(main).receiveResult(award, Activity.RESULT_OK, new Intent());
        SignedInApp.waitFor(() -> manager.getMapContent().get("PATH_ADS")._status == 99);
    }

    /** MainActivity's presenter ends with its screen: the interstitial it shares with the ad actions is destroyed. */
    @Test
    public void theMainPresentersEndDestroysTheInterstitial() throws Exception {
        AdMoPubInterstitialHelperImpl interstitials = (AdMoPubInterstitialHelperImpl) component.adMoPubInterstitialHelper.get();
        MoPubInterstitial ad = showInterstitial(interstitials);
        component.mainActivityPresenter.get().destroy();
        assertNull(ad.getInterstitialAdListener());
    }

    /** An interstitial that loads but isn't ready fails at once, as one that doesn't arrive does. */
    @Test
    public void anInterstitialLoadedButNotReadyFails() throws Exception {
        AdMoPubInterstitialHelperImpl interstitials = (AdMoPubInterstitialHelperImpl) component.adMoPubInterstitialHelper.get();
        interstitials.onInterstitialLoaded(showInterstitial(interstitials));
        assertEquals(AdEvent.AdActionType.AD_LOAD_FAILED, last().getAdActionType());
        assertEquals("Ad loaded but not ready", last().getMessage());
    }

    /** The tier-1 interstitial asked for, loading: its MoPub ad. */
    private static MoPubInterstitial showInterstitial(AdMoPubInterstitialHelperImpl interstitials) throws Exception {
        interstitials.showInterstitial("mopub-tier1-unit", AdServeController.AdType.INTERSTITIAL, "PATH_ADS", "Interstitial", 5);
        java.lang.reflect.Field field = AdMoPubInterstitialHelperImpl.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        return (MoPubInterstitial) field.get(interstitials);
    }
}
