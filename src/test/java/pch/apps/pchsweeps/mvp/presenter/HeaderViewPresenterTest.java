/*
 * Runs HeaderViewPresenterImpl against the app-load config from HamburgerMenuTest.loadConfig,
 * replaces its services with dynamic proxies, and records what it sends to an anonymous
 * HeaderView. init wires the presenter, calls its init, then pumps the Robolectric main looper
 * until a header text or a message arrives. One test expects the ad preferences link to be built
 * from the configured return URL with appId and deviceId query parameters. The other expects a
 * failing advertising-id Single to produce the generic error code.
 */
package pch.apps.pchsweeps.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCaseImpl;
import pch.apps.pchsweeps.mvp.model.app_load.AppData;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.hamburger_menu.HamburgerMenuTest;
import pch.apps.pchsweeps.mvp.view.HeaderView;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;
import rx.Observable;
import rx.Single;

/**
 * The sign-in forms' header: HeaderViewPresenterImpl fills its links from the stand-in's app-load
 * config and the ad preferences page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderViewPresenterTest {

    /**
     * Each setHeaderText call adds its four strings in order: terms, privacy, ad preferences,
     * do-not-sell, so index 2 is the ad preferences link.
     */
    private final List<List<String>> links = new ArrayList<>();
    /**
     * Message ids passed to showMessage, in arrival order.
     */
    private final List<Integer> messages = new ArrayList<>();

    /**
     * adId reaches ShowAdPreferenceUseCaseImpl through a supplier lambda, so each test decides
     * whether the advertising id lookup succeeds or fails.
     */
    private void init(AppLoadManager manager, Single<AdvertisingIdClient.Info> adId) throws InterruptedException {
        AppDataService appData = proxy(AppDataService.class, Observable.just(manager));
        HeaderViewPresenterImpl presenter = new HeaderViewPresenterImpl(appData,
                new ShowAdPreferenceUseCaseImpl(appData, () -> adId, proxy(LogService.class, null)),
                option -> io.reactivex.Completable.complete(), proxy(ActionPathHelper.class, null));
        presenter.attachView(new HeaderView() {
            @Override public void setHeaderText(String terms, String privacy, String adPreferences, String doNotSell) {
                links.add(Arrays.asList(terms, privacy, adPreferences, doNotSell));
            }
            @Override public void showMessage(int messageId) { messages.add(messageId); }
            @Override public void showDialog(int title, String text, Function0<Unit> action) { }
        });
        presenter.init();
        // Polls up to 200 times with 10 ms sleeps, about two seconds at most, because results
        // posted to the main looper only run when Robolectric idles it; the loop stops at the
        // first header text or message.
        for (int i = 0; i < 200 && links.isEmpty() && messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        // Every method of the proxy returns answer whatever its name or arguments, so an
        // AppDataService proxy hands back the same Observable on each call, and a null answer
        // makes every call return null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, method, args) -> answer);
    }

    @Test
    public void withTrusteOnTheAdPreferencesPageCarriesTheAppAndDevice() throws InterruptedException {
        // The config is loaded fresh for each test, so the fields changed below affect only this
        // instance.
        AppLoadManager manager = HamburgerMenuTest.loadConfig();
        AppData appData = manager.getGameData().get_appData();
        appData._trusteEnabled = true;
        appData._trusteReturnUrl = "https://prefs.example/choices";
        appData._trusteAppId = "app7";
        init(manager, Single.just(new AdvertisingIdClient.Info("device9", false)));

        // The expected link is the return URL followed by appId from _trusteAppId and deviceId
        // from the Info's id, joined as query parameters.
        assertEquals("https://prefs.example/choices?appId=app7&deviceId=device9", links.get(0).get(2));
    }

    @Test
    public void aFailedAdIdShowsTheGenericError() throws InterruptedException {
        AppLoadManager manager = HamburgerMenuTest.loadConfig();
        manager.getGameData().get_appData()._trusteEnabled = true;
        init(manager, Single.error(new IllegalStateException("no advertising id")));

        // The list must hold exactly one entry: the generic error code.
        assertEquals(Arrays.asList(ERRORS.UNKNOWN_GENERAL_ERROR.code), messages);
    }
}
