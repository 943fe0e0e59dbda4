package pch.apps.pchsweeps.mvp.domain.services.app_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxAppUnderMaintenanceError;
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWithAppLoadRequest;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;

/** The app-load config through the AppDataServiceImpl that PCHApp's graph builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class AppDataServiceImplTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private static DaggerBaseApplicationComponent graph() {
        PCHApp app = ApplicationProvider.getApplicationContext();
        return (DaggerBaseApplicationComponent) app.applicationComponent;
    }

    /** Loaded on request, then validated once and kept for ten seconds. */
    @Test
    public void loadsTheAppLoadConfigAndKeepsItWhileItsIdIsValid() {
        AppDataService service = graph().appDataService();
        AppLoadManager manager = service.loadAppLoadManager(true, false).toBlocking().first();
        assertTrue(manager.getAppId().startsWith("3839-"));
        assertNotNull(manager.getMapContent().get("PATH_HOME"));
        BACKEND.getRequests().clear();

        service.loadAppLoadManager(false, false).toBlocking().first();
        service.loadAppLoadManager(false, false).toBlocking().first();
        assertEquals(Arrays.asList("POST game/validateappid"), BACKEND.getRequests());
    }

    @Test(expected = RxAppUnderMaintenanceError.class)
    public void maintenanceOnTheServerStopsTheLoad() {
        BACKEND.setMaintenance(true);
        try {
            graph().appDataService().loadAppLoadManager(true, false).toBlocking().first();
        } finally {
            BACKEND.setMaintenance(false);
        }
    }

    /** A member whose account the server has closed: the load request is refused. */
    @Test(expected = RxErrorWithAppLoadRequest.class)
    public void aRefusedLoadRequestIsAnAppLoadRequestError() {
        BACKEND.addUser("gone@example.com", "secret1", "Gus", "Orr");
        SessionService session = graph().sessionService();
        session.authenticateUser("gone@example.com", "secret1").toBlocking().value();
        BACKEND.removeUser("gone@example.com");
        graph().appDataService().loadAppLoadManager(true, false).toBlocking().first();
    }
}
