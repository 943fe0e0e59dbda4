/*
 * Tests ConfigLauncherServiceImpl built by hand over a ConfigLauncherDAOImpl and the application's
 * AppPrefImpl, which it shares with SetServerUseCaseImpl. appStart reads scenario 1's details
 * through the use case each time, so flags written by earlier steps show up in a fresh read. One
 * test shows that picking a server drops earlier mock flags; the other that scenario 2 has no name
 * and no endpoints.
 */
package pch.apps.pchsweeps.mvp.domain.services.config_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.EndpointImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.ScenarioDetailsConfigImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCaseImpl;
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAOImpl;
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCacheImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;

/** The config launcher: a scenario's endpoints with their mock flags, and picking the server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLauncherServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefImpl appPref = new AppPrefImpl(app);
    private final ConfigLauncherDAOImpl dao = new ConfigLauncherDAOImpl(appPref);
    // As DomainModule.createConfigLauncherService builds it.
    private final ConfigLauncherServiceImpl service = new ConfigLauncherServiceImpl(dao, new ExceptionCacheImpl(app, new Gson()));

    /**
     * Each call builds a new use case and reads the config again, so it reflects the stored flags
     * at that moment; first() blocks for the first emitted config.
     */
    private ScenarioDetailsConfigImpl appStart() {
        return new GetScenarioDetailsConfigUseCaseImpl(service).getScenarioDetailsConfig(1).toBlocking().first();
    }

    /** A new server starts from cleared preferences: earlier mock flags are gone, the new flag stays. */
    @Test
    public void pickingAServerClearsThePreferencesFirst() {
        // Turns on the mock flag for the endpoint at index 2.
        new SetMockEndpointFlagUseCaseImpl(service).setMockEndpointFlag(appStart().endpoints.get(2), true).await();

        // SetServerUseCaseImpl writes through the same AppPrefImpl as the DAO, so its clearing and
        // the stored server 200 are what the DAO reads next.
        new SetServerUseCaseImpl(appPref).setServer(200).toBlocking().single();

        assertEquals(200, (int) dao.getServerFlag().blockingGet());
        assertFalse(((EndpointImpl) appStart().endpoints.get(2)).isMockEnabled());
    }

    @Test
    public void onlyTheAppStartScenarioHasEndpoints() {
        assertEquals("No scenario", service.getScenarioName(2));
        // For id 2, getScenarioName returns the text "No scenario" while getScenarioEndpoints
        // throws NullPointerException.
        assertThrows(NullPointerException.class, () -> service.getScenarioEndpoints(2));
    }
}
