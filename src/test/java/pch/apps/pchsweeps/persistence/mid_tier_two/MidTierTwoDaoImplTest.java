package pch.apps.pchsweeps.persistence.mid_tier_two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadResult;
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinks;
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinksDeserializer;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.EncryptionUtils;
import pch.apps.pchsweeps.utils.cons.Constants;
import retrofit2.Retrofit;

/**
 * The app-load request through MidTierTwoDaoImpl, Retrofit and OkHttp (with the app's access-token
 * interceptor) against the backend stand-in, set up as NetworkModule and StorageModule do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MidTierTwoDaoImplTest {

    private static final BackendStandIn BACKEND = new BackendStandIn().start();
    private MidTierTwoDaoImpl dao;

    @Before
    public void pointTheAppAtTheStandIn() {
        AppPrefImpl appPref = StandInNetwork.pointAppAt(BACKEND);
        Gson gson = new GsonBuilder().registerTypeAdapter(MenuLinks.class, new MenuLinksDeserializer()).create();
        Retrofit retrofit = StandInNetwork.retrofit(appPref, Constants.URLS.INSTANCE.getMidtierBaseUrl(), gson);
        dao = new MidTierTwoDaoImpl(retrofit.create(MidTierTwoWSRx2.class), appPref, gson, new AppDataDAOImpl(appPref));
    }

    @AfterClass
    public static void clearSetting() {
        System.clearProperty("pch.server");
    }

    @Test
    public void loadsTheMembersAppLoadConfig() {
        String gmt = BACKEND.addUser("ann@example.com", "secret1", "Ann", "Lee");
        AppLoadResult result = dao.requestAppLoad(new UserCredentials(gmt, EncryptionUtils.sha256Hex("ann@example.com"))).blockingGet();

        AppLoadManager manager = new AppLoadManager();
        manager.init(result);
        assertTrue(manager.getAppId().startsWith("3839-"));
        assertNotNull(manager.getMapContent().get("PATH_HOME"));
        assertNotNull(manager.getMiniRegHomeScreen());
        assertNotNull(result.getPromotions().dailyPrizeStatus);
        assertEquals("POST game/load", BACKEND.getRequests().get(BACKEND.getRequests().size() - 1));
    }

    @Test
    public void onlyTheCurrentAppIdIsValid() {
        String current = dao.requestAppLoad(new UserCredentials("", "")).blockingGet().get_gameData().get_appData().get_appId();

        assertTrue(dao.requestValidateAppId(current).blockingGet().isValid());
        assertFalse(dao.requestValidateAppId("3839-2000010100").blockingGet().isValid());
    }
}
