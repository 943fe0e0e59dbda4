/*
 * Checks how fetch() turns the stored server flag, and the pch.server system property when set,
 * into the base URLs and app code held in the shared Constants singletons. Each fetch overwrites
 * those singletons, so the assertions read state that outlives the test.
 */
package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.utils.cons.Constants;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigImplTest {

    private final AppPrefImpl appPref = new AppPrefImpl(ApplicationProvider.getApplicationContext());
    private final Constants.URLS urls = Constants.URLS.INSTANCE;

    /**
     * Runs before and after each test so a pch.server value set by one test cannot redirect
     * another test's fetch.
     */
    @Before
    @After
    public void clearSetting() {
        System.clearProperty("pch.server");
    }

    @Test
    public void fetchPicksTheStoredEnvironmentAndAnUnknownOneBecomesProduction() {
        appPref.setServerFlag(100);
        new ServerConfigImpl(appPref).fetch();
        assertEquals("https://midtier.qa.app.example/v8/", urls.getMidtierBaseUrl());
        assertEquals(Constants.URLS.appServicesQaUrl, urls.getAPP_SERVICES_URL());
        assertEquals(544, Constants.APP.INSTANCE.getAppCode());

        appPref.setServerFlag(7);
        new ServerConfigImpl(appPref).fetch();
        // An unknown flag such as 7 is not only read as production: fetch also writes 300 back
        // into the preferences, and the production URLs and app code 3839 follow.
        assertEquals(300, appPref.getServerFlag());
        assertEquals("https://midtier.app.example/v8/", urls.getMidtierBaseUrl());
        assertEquals("http://promo.app.example/api/1.0/app/", urls.getPromoApiUrl());
        assertEquals(3839, Constants.APP.INSTANCE.getAppCode());
    }

    @Test
    public void theServerSettingPointsEveryBaseUrlAtThisMachineKeepingThePaths() {
        appPref.setServerFlag(200);
        System.setProperty("pch.server", "http://localhost:8123");
        // With the property set, each URL keeps its path (/v8/, /v1/, /api/1.0/app/ and so on) but
        // takes the property's scheme, host and port in place of the environment's.
        new ServerConfigImpl(appPref).fetch();
        assertEquals("http://localhost:8123/v8/", urls.getMidtierBaseUrl());
        assertEquals("http://localhost:8123/v1/", urls.getAPP_SERVICES_URL());
        assertEquals("http://localhost:8123/api/1.0/app/", urls.getPromoApiUrl());
        assertEquals("http://localhost:8123/mobile/", urls.getPchAppApiUrl());
        assertEquals("http://localhost:8123/administrator/index.php?option=com_midtier_api", urls.getBASE_CONFIRM_URL());
    }
}
