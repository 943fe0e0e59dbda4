/*
 * Tests the hamburger menu built from the app-load config that a BackendStandIn, started once for
 * the class, serves. loadConfig points the app preferences at that backend, requests the app load
 * through MidTierTwoDaoImpl using the app's MenuLinks deserializer, and feeds the result to an
 * AppLoadManager; HeaderViewPresenterTest reuses it. presenter builds HamburgerMenuPresenterImpl
 * over that manager and records handled actions, shown messages and tracked titles in per-test
 * lists. awaitMainThread pumps the main looper until an action or a message arrives. Further tests
 * check permission filtering in MenuConfigImpl and the adapter's secret spot and sign button.
 */
package pch.apps.pchsweeps.mvp.presenter.hamburger_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.GetHamburgerMenuItemUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.MenuConfigImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.MenuItemImpl;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.app_load.MenuLink;
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinks;
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinksDeserializer;
import pch.apps.pchsweeps.mvp.view.hamburger_menu.HamburgerMenuView;
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuConfig;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDaoImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenuAdapter;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.cons.Constants;
import pch.apps.pchsweeps.utils.cons.ERRORS;
import rx.Observable;
import unnamed.HamburgerMenuClickHandler;

/**
 * The hamburger menu over the app-load config the backend stand-in serves: its links fill the
 * menu, a tapped item is tracked and hands its action to the view; the sign button and the
 * secret spot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HamburgerMenuTest {

    /**
     * Static, so one backend is started per test class and shared by every test and by other
     * classes that call loadConfig.
     */
    private static final BackendStandIn BACKEND = new BackendStandIn().start();
    private final List<Action> handled = new ArrayList<>();
    private final List<Integer> messages = new ArrayList<>();
    private final List<String> tracked = new ArrayList<>();

    @AfterClass
    public static void clearSetting() {
        // Clears the pch.server system property once all tests of the class have run, so no value
        // carries into later classes in the same JVM.
        System.clearProperty("pch.server");
    }

    /** The config as MidTierTwoDaoImpl loads it and AppLoadManager keeps it. */
    public static AppLoadManager loadConfig() {
        AppPrefImpl appPref = StandInNetwork.pointAppAt(BACKEND);
        // MenuLinks need the custom MenuLinksDeserializer, and the same Gson goes to both Retrofit
        // and the DAO so both parse alike.
        Gson gson = new GsonBuilder().registerTypeAdapter(MenuLinks.class, new MenuLinksDeserializer()).create();
        MidTierTwoDaoImpl dao = new MidTierTwoDaoImpl(StandInNetwork.retrofit(appPref, Constants.URLS.INSTANCE.getMidtierBaseUrl(), gson)
                .create(MidTierTwoWSRx2.class), appPref, gson, new AppDataDAOImpl(appPref));
        AppLoadManager manager = new AppLoadManager();
        // blockingGet waits on the RxJava 2 Single, which makes loadConfig synchronous; the
        // request carries empty credentials.
        manager.init(dao.requestAppLoad(new UserCredentials("", "")).blockingGet());
        return manager;
    }

    private HamburgerMenuPresenterImpl presenter(AppLoadManager manager) {
        // Every AppDataService method returns an Observable of the given manager.
        AppDataService appData = (AppDataService) Proxy.newProxyInstance(AppDataService.class.getClassLoader(),
                new Class[]{AppDataService.class}, (proxy, method, args) -> Observable.just(manager));
        ActionPathHelper paths = (ActionPathHelper) Proxy.newProxyInstance(ActionPathHelper.class.getClassLoader(),
                new Class[]{ActionPathHelper.class}, (proxy, method, args) -> null);
        // The tracking lambda records the title and completes at once; the third argument supplies
        // an empty Observable.
        HamburgerMenuPresenterImpl presenter = new HamburgerMenuPresenterImpl(paths,
                title -> { tracked.add(title); return io.reactivex.Completable.complete(); },
                () -> Observable.empty(), new GetHamburgerMenuItemUseCaseImpl(appData));
        presenter.attachView(new HamburgerMenuView() {
            @Override public void applyMenuConfig(MenuConfig config) { }
            @Override public void handleAction(Action action) { handled.add(action); }
            @Override public void forwardSoundClick() { }
            @Override public void forwardSecretSpotClick() { }
            @Override public void forwardSignButtonClick() { }
            @Override public void showMessage(int messageId) { messages.add(messageId); }
            @Override public void showDialog(int title, String text, Function0<Unit> action) { }
        });
        return presenter;
    }

    private void awaitMainThread() throws InterruptedException {
        // Up to 200 rounds of idling with 10 ms sleeps, about two seconds, ending early once
        // handled or messages is non-empty.
        for (int i = 0; i < 200 && handled.isEmpty() && messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aTappedItemIsTrackedAndRunsItsAction() throws InterruptedException {
        // In the served config, position 1 is the Home item, so its title is tracked and its
        // PATH_HOME action is handed to the view.
        presenter(loadConfig()).onMenuItemSelected(1);
        awaitMainThread();

        assertEquals("PATH_HOME", ((MenuLink) handled.get(0)).get_action());
        assertEquals(Arrays.asList("Home"), tracked);
    }

    @Test
    public void anUnknownItemShowsTheGenericError() throws InterruptedException {
        // The served config has no item at 99, so nothing is tracked or handled and the generic
        // error code is shown.
        presenter(loadConfig()).onMenuItemSelected(99);
        awaitMainThread();

        assertTrue(handled.isEmpty() && tracked.isEmpty());
        assertEquals(Arrays.asList(ERRORS.UNKNOWN_GENERAL_ERROR.code), messages);
    }

    @Test
    public void aLinkShowsOnlyToUsersItsPermissionIncludes() {
        // Expected visibility: the empty permission shows to every user type, FullReg only to
        // FULL_REG_GOLD, and MiniReg to MINI_REG and FULL_REG_GOLD, so a GUEST sees only link 1.
        List<MenuLink> links = Arrays.asList(link(1, ""), link(2, "FullReg"), link(3, "MiniReg"));

        assertEquals(Arrays.asList(1), ids(links, UserTypePermission.GUEST));
        assertEquals(Arrays.asList(1, 3), ids(links, UserTypePermission.MINI_REG));
        assertEquals(Arrays.asList(1, 2, 3), ids(links, UserTypePermission.FULL_REG_GOLD));
    }

    @Test
    public void theSecretSpotOpensOnEveryFifthTapAndTheButtonSignsInOrOut() {
        List<String> calls = new ArrayList<>();
        HamburgerMenuAdapter adapter = new HamburgerMenuAdapter.Builder(menu(true))
                .setSecretSpotListener(() -> { calls.add("secret"); return Unit.INSTANCE; })
                .setSignButtonClickListener(() -> { calls.add("sign"); return Unit.INSTANCE; }).build();

        for (int i = 0; i < 10; i++) {
            // Each of the ten taps on position 1 uses a new click handler with a null View; the
            // assertion expects two secret spot calls in total.
            new HamburgerMenuClickHandler(1, adapter).onClick(null);
        }
        // Position 0 is the sign button, so this single tap adds sign after the two secret calls.
        new HamburgerMenuClickHandler(0, adapter).onClick(null);

        assertEquals(Arrays.asList("secret", "secret", "sign"), calls);
        Application app = ApplicationProvider.getApplicationContext();
        // menu(true) is signed in, so the button reads as sign out; the signed-out menu on the
        // next line reads as sign in.
        assertEquals(app.getString(R.string.action_sign_out), adapter.getSignButtonText(app));
        assertEquals(app.getString(R.string.sign_in_button), new HamburgerMenuAdapter.Builder(menu(false)).build().getSignButtonText(app));
    }

    private static MenuConfigImpl menu(boolean signedIn) {
        // One unrestricted link and a MINI_REG user; the signedIn flag is the only input that
        // varies.
        return new MenuConfigImpl(signedIn, "Ann Lee", "ann@example.com", "1.0",
                Arrays.asList(link(3, "")), UserTypePermission.MINI_REG);
    }

    private static MenuLink link(int id, String permission) {
        // Only the id, the "Link " + id string and the last argument, the permission, differ
        // between links.
        return new MenuLink(id, "", "", "PATH_HOME", "", "Link " + id, "", "", "", "", permission);
    }

    private static List<Integer> ids(List<MenuLink> links, UserTypePermission user) {
        List<Integer> ids = new ArrayList<>();
        // getItems yields only the links visible to user, so the collected ids show the filter's
        // result in order.
        for (MenuItemImpl item : new MenuConfigImpl(true, "", "", "", links, user).getItems()) {
            ids.add(item.getId());
        }
        return ids;
    }
}
