/*
 * Drives the SessionServiceImpl from PCHApp's Dagger graph against one BackendStandIn server
 * shared by the class, with the graph's cloud variables DAO, clock and registration DAO pulled out
 * in field initializers. The server's request log is cleared before each test, so counts of
 * requests such as user/property/set cover only that test. Tests sign members in through
 * authenticateUser, then check the access token cache, the first-registration date, the first-open
 * flag, segments with the daily first-visit flag, and the limbo user type after a full
 * registration upgrade.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCaseImpl;
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData;
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse;
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDaoImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;

/** Session upkeep, user type, segments and cloud variables through the SessionServiceImpl of PCHApp's graph, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SessionServiceImplTest {
    static final BackendStandIn backend = new BackendStandIn().start();

    /** Before PCHApp.onCreate, whose ServerConfigImpl.fetch reads the setting. */
    @BeforeClass
    public static void pointTheAppAtTheStandIn() {
        System.setProperty("pch.server", backend.getUrl());
    }

    /**
     * The cast to the generated component reaches its provider fields such as cloudVariablesDao
     * and registrationDao.
     */
    private final DaggerBaseApplicationComponent graph =
            (DaggerBaseApplicationComponent) ((PCHApp) ApplicationProvider.getApplicationContext()).applicationComponent;
    private final SessionServiceImpl session = (SessionServiceImpl) graph.sessionService();
    /**
     * cloudVariablesDao is a Dagger provider; get() returns the DAO the graph supplies, cast to
     * its implementation.
     */
    private final CloudVariablesDaoImpl cloudVariables = (CloudVariablesDaoImpl) graph.cloudVariablesDao.get();
    private final MyTrueTime clock = graph.myTrueTime();
    private final RegistrationDAOImpl registration = (RegistrationDAOImpl) graph.registrationDao.get();

    @Before
    public void forgetEarlierRequests() {
        backend.getRequests().clear();
    }

    @Test
    public void theAccessTokenIsFetchedOnceUntilAReloadIsForced() {
        // Two calls with false return the same token; the call with true returns a new one, so the
        // backend sees exactly 2 getaccesstoken requests.
        String first = session.getAccessToken(false).toBlocking().value();
        assertEquals(first, session.getAccessToken(false).toBlocking().value());
        assertNotEquals(first, session.getAccessToken(true).toBlocking().value());
        assertEquals(2, backend.getRequests().stream().filter(r -> r.endsWith("authserver/getaccesstoken")).count());
        // the kept token rides on the requests that follow (AccessTokenInjectorInterceptor)
        assertTrue(backend.getTokensCarried().contains(first));
    }

    /** The signed-in type's first-registration date is written once; a guest writes nothing. */
    @Test
    public void theFirstRegistrationDateIsKeptFromTheFirstSignedInVisit() {
        SetFirstTimeDateRegistrationTypeUseCaseImpl useCase = new SetFirstTimeDateRegistrationTypeUseCaseImpl(session, clock, cloudVariables);
        useCase.setFirstTimeDate().await();
        // With no one signed in the use case writes nothing, which the request log shows.
        assertTrue(backend.getRequests().stream().noneMatch(r -> r.endsWith("user/property/set")));

        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        session.authenticateUser("ann@example.com", "secret1").toBlocking().value();
        // The EMH credentials pick the member whose cloud variables are read below.
        UserCredentials ann = session.getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        useCase.setFirstTimeDate().await();
        // The value is read after the first signed-in call; the second call must leave it
        // unchanged and add no write, so exactly 1 user/property/set request is logged.
        String first = cloudVariables.getVariables(ann, false).blockingGet().get("pchApp.firstTimeUser.UMiniRegPlus_Date").toString();
        useCase.setFirstTimeDate().await();
        assertEquals(first, cloudVariables.getVariables(ann, false).blockingGet().get("pchApp.firstTimeUser.UMiniRegPlus_Date"));
        assertEquals(1, backend.getRequests().stream().filter(r -> r.endsWith("user/property/set")).count());
    }

    /** A member's first open of the app is marked on the account (its EntersApp flag) once; a later open finds the mark. */
    @Test
    public void aMembersFirstOpenIsMarkedOnTheAccountOnce() {
        backend.addUser("eli@example.com", "secret1", "Eli", "Fox");
        session.authenticateUser("eli@example.com", "secret1").toBlocking().value();
        // Built by hand from graph parts. Two opens produce one user/property/set request, and the
        // stored flag reads the string "true".
        LogUserOpensAppFirstTimeUseCaseImpl useCase = new LogUserOpensAppFirstTimeUseCaseImpl(graph.appPref(), session, cloudVariables, graph.logService());
        useCase.logFirstTimeOpen().await();
        useCase.logFirstTimeOpen().await();

        UserCredentials eli = session.getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        assertEquals("true", cloudVariables.getVariables(eli, false).blockingGet().get("pchApp.firstTimeUser.EntersApp_Flag"));
        assertEquals(1, backend.getRequests().stream().filter(r -> r.endsWith("user/property/set")).count());
    }

    /** After sign-in the member's segments are read, and the first visit of the day is reported once. */
    @Test
    public void segmentsAndTheDaysFirstVisitFollowTheSignedInMember() {
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        session.authenticateUser("ann@example.com", "secret1").toBlocking().value();
        // Arrays.asList equality compares element by element, so the segments must come back in
        // this order.
        assertEquals(Arrays.asList("MINIREGPLUS", "NEW"), session.getSegments().toBlocking().value());
        String gmt = session.getCredentials(SessionService.CredentialsType.EMH).toBlocking().value().getGmt();
        // The flag is true on the first check for a gmt and false on the next; an unseen gmt
        // starts at true again, so the flag is tracked per gmt.
        assertTrue(session.getFirstVisitOfTheDayFlag(gmt).blockingGet());
        assertFalse(session.getFirstVisitOfTheDayFlag(gmt).blockingGet());
        assertTrue(session.getFirstVisitOfTheDayFlag("another-gmt").blockingGet());
    }

    /** A member who completes full registration is held in limbo until the gold level is confirmed by a new sign-in. */
    @Test
    public void anUpgradeToFullRegistrationIsHeldInLimboUntilTheNextSignIn() {
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        session.authenticateUser("ann@example.com", "secret1").toBlocking().value();
        // The auth ticket from this sign-in authorises the registration update below.
        String ticket = session.getMAppPref().getAuthTicket();
        UserSessionResponse upgraded = registration.updateMember(new FullRegFormData("Ms", "Ann", "Lee", "1 Main St", "",
                "Albany", "NY", "12207", "US", "", "1990-01-01"), ticket).blockingGet().getData();

        // Signing in with the upgraded details yields the limbo type; invalidateLimboUserType has
        // to run before the same details sign in again to yield FULL_REG_GOLD.
        session.loginWithDetails(upgraded.getAuthTicket(), upgraded.getDetails(), false).toBlocking().value();
        assertEquals(UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO, session.getUserTypeCached().toBlocking().value());
        session.invalidateLimboUserType().await();
        session.loginWithDetails(upgraded.getAuthTicket(), upgraded.getDetails(), false).toBlocking().value();
        assertEquals(UserTypePermission.FULL_REG_GOLD, session.getUserTypeCached().toBlocking().value());
    }

}
