package pch.apps.pchsweeps.mvp.domain.services.authenticate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.exceptions.CompositeException;
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAuthentication;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidForgotPasswordRequest;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxTooShortErrorOnAddPassword;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCaseImpl;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinks;
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinksDeserializer;
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesDefinition;
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesDefinitionDeserializer;
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtData;
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataDeserializer;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl;
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData;
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse;
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl;
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDaoImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAOImpl;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;
import pch.apps.pchsweeps.utils.cons.Constants;

/** Sign-in, sign-out and the access token through SessionServiceImpl as DomainModule builds it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionServiceImplTest {
    private final BackendStandIn backend = new BackendStandIn().start();
    private final SessionServiceImpl session;
    private final CloudVariablesDaoImpl cloudVariables;
    private final MyTrueTime clock;
    private final RegistrationDAOImpl registration;

    public SessionServiceImplTest() {
        Application app = ApplicationProvider.getApplicationContext();
        AppPrefImpl pref = StandInNetwork.pointAppAt(backend);
        // as StorageModule.createGson builds the app's Gson
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                .registerTypeAdapter(MenuLinks.class, new MenuLinksDeserializer())
                .registerTypeAdapter(FramesDefinition.class, new FramesDefinitionDeserializer())
                .registerTypeAdapter(ExpiryGmtData.class, new ExpiryGmtDataDeserializer()).create();
        MidTierTwoWSRx2 ws = StandInNetwork.retrofit(pref, Constants.URLS.INSTANCE.getBASE_MIDTIER2_URL(), gson)
                .create(MidTierTwoWSRx2.class);
        clock = new MyTrueTimeImpl(app);
        AdvertisingIdClientHelper adIds = (AdvertisingIdClientHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdvertisingIdClientHelper.class}, (p, m, a) -> null);
        AnalyticsManagerEngineImpl analytics = new AnalyticsManagerEngineImpl(app, new AppLoadManager(), pref, adIds, gson, clock);
        analytics.initialize().toBlocking().value();
        cloudVariables = new CloudVariablesDaoImpl(ws, gson);
        registration = new RegistrationDAOImpl(ws, gson, pref);
        session = new SessionServiceImpl(pref, new AuthenticateDAOImpl(ws, gson, pref, clock),
                new UserDetailsDAOImpl(ws, gson, pref, clock), gson, analytics, cloudVariables, new AppDataDAOImpl(pref), clock);
    }

    @After
    public void stop() {
        backend.close();
    }

    @Test
    public void signInStoresTheSessionAndSignOutClearsIt() {
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");

        assertEquals(SessionService.AUTHENTICATED, session.authenticateUser("ann@example.com", "secret1").toBlocking().value());
        assertTrue(session.isSessionActive().toBlocking().value());
        assertEquals(UserTypePermission.MINI_REG_PLUS, session.getUserTypeCached().toBlocking().value());
        assertEquals("ann@example.com", session.getCredentials(SessionService.CredentialsType.PLAIN).toBlocking().value().getEmail());
        assertEquals("AL", session.getUserInitials().toBlocking().value());
        assertEquals("Ann Lee", session.getUserFullName().toBlocking().value());

        session.logout().await();
        assertFalse(session.isSessionActive().toBlocking().value());
        assertEquals(UserTypePermission.GUEST, session.getUserType().toBlocking().value());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersCodeAndStoresNothing() {
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        try {
            session.authenticateUser("ann@example.com", "wrong").toBlocking().value();
            fail("signed in with a wrong password");
        } catch (RxInvalidAuthentication refused) {
            assertTrue(refused.getMessage(), refused.getMessage().endsWith("1201"));
        }
        assertFalse(session.isSessionActive().toBlocking().value());
    }

    @Test
    public void theAccessTokenIsFetchedOnceUntilAReloadIsForced() {
        String first = session.getAccessToken(false).toBlocking().value();
        assertEquals(first, session.getAccessToken(false).toBlocking().value());
        assertNotEquals(first, session.getAccessToken(true).toBlocking().value());
        assertEquals(2, backend.getRequests().stream().filter(r -> r.endsWith("authserver/getaccesstoken")).count());
    }

    /** The signed-in type's first-registration date is written once; a guest writes nothing. */
    @Test
    public void theFirstRegistrationDateIsKeptFromTheFirstSignedInVisit() {
        SetFirstTimeDateRegistrationTypeUseCaseImpl useCase = new SetFirstTimeDateRegistrationTypeUseCaseImpl(session, clock, cloudVariables);
        useCase.setFirstTimeDate().await();
        assertTrue(backend.getRequests().stream().noneMatch(r -> r.endsWith("user/property/set")));

        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        session.authenticateUser("ann@example.com", "secret1").toBlocking().value();
        UserCredentials ann = session.getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        useCase.setFirstTimeDate().await();
        String first = cloudVariables.getVariables(ann, false).blockingGet().get("pchApp.firstTimeUser.UMiniRegPlus_Date").toString();
        useCase.setFirstTimeDate().await();
        assertEquals(first, cloudVariables.getVariables(ann, false).blockingGet().get("pchApp.firstTimeUser.UMiniRegPlus_Date"));
        assertEquals(1, backend.getRequests().stream().filter(r -> r.endsWith("user/property/set")).count());
    }

    /** After sign-in the member's segments are read, and the first visit of the day is reported once. */
    @Test
    public void segmentsAndTheDaysFirstVisitFollowTheSignedInMember() {
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        session.authenticateUser("ann@example.com", "secret1").toBlocking().value();
        assertEquals(Arrays.asList("MINIREGPLUS", "NEW"), session.getSegments().toBlocking().value());
        String gmt = session.getCredentials(SessionService.CredentialsType.EMH).toBlocking().value().getGmt();
        assertTrue(session.getFirstVisitOfTheDayFlag(gmt).blockingGet());
        assertFalse(session.getFirstVisitOfTheDayFlag(gmt).blockingGet());
        assertTrue(session.getFirstVisitOfTheDayFlag("another-gmt").blockingGet());
    }

    /** A member who completes full registration is held in limbo until the gold level is confirmed by a new sign-in. */
    @Test
    public void anUpgradeToFullRegistrationIsHeldInLimboUntilTheNextSignIn() {
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee");
        session.authenticateUser("ann@example.com", "secret1").toBlocking().value();
        String ticket = session.getMAppPref().getAuthTicket();
        UserSessionResponse upgraded = registration.updateMember(new FullRegFormData("Ms", "Ann", "Lee", "1 Main St", "",
                "Albany", "NY", "12207", "US", "", "1990-01-01"), ticket).blockingGet().getData();

        session.loginWithDetails(upgraded.getAuthTicket(), upgraded.getDetails(), false).toBlocking().value();
        assertEquals(UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO, session.getUserTypeCached().toBlocking().value());
        session.invalidateLimboUserType().await();
        session.loginWithDetails(upgraded.getAuthTicket(), upgraded.getDetails(), false).toBlocking().value();
        assertEquals(UserTypePermission.FULL_REG_GOLD, session.getUserTypeCached().toBlocking().value());
    }

    /** The first error of the chain: the password calls report through doOnError, so it arrives wrapped. */
    private static Throwable firstError(Runnable call) {
        try {
            call.run();
        } catch (CompositeException wrapped) {
            return wrapped.getExceptions().get(0);
        }
        throw new AssertionError("no error");
    }

    /** Forgot password: an unknown email is refused; the mailed code resets the password, a short one is refused. */
    @Test
    public void theMailedCodeResetsAForgottenPassword() {
        assertTrue(firstError(() -> session.forgotPassword("eve@example.com", "https://example.com/reset").await())
                instanceof RxInvalidForgotPasswordRequest);
        String gmt = backend.addUser("eve@example.com", "secret1", "Eve", "Ng");
        session.forgotPassword("eve@example.com", "https://example.com/reset").await();
        String code = backend.accessCodeFor("eve@example.com");
        assertTrue(firstError(() -> session.setPasswordNoEmail(gmt, code, "abc", "abc").toBlocking().value())
                instanceof RxTooShortErrorOnAddPassword);
        assertFalse(session.setPasswordNoEmail(gmt, code, "secret9", "secret9").toBlocking().value().isEmpty());
        assertEquals(SessionService.AUTHENTICATED, session.authenticateUser("eve@example.com", "secret9").toBlocking().value());
    }
}
