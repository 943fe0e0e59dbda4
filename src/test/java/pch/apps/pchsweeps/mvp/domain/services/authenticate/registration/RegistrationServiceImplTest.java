package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.Date;

import backend.BackendStandIn;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.RegistrationServiceDataInput;
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl;
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.cons.Constants;

/** Mini registration through RegistrationServiceImpl as DomainModule builds it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceImplTest {
    private final BackendStandIn backend = new BackendStandIn().start();

    @After
    public void stop() {
        backend.close();
    }

    /** The install's guest account is created once, kept, and each registration is made on it. */
    @Test
    public void registrationsRunOnTheInstallsOneGuestAccount() {
        AppPrefImpl pref = StandInNetwork.pointAppAt(backend);
        Gson gson = new Gson();
        MidTierTwoWSRx2 ws = StandInNetwork.retrofit(pref, Constants.URLS.INSTANCE.getBASE_MIDTIER2_URL(), gson)
                .create(MidTierTwoWSRx2.class);
        MyTrueTime clock = (MyTrueTime) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MyTrueTime.class}, (p, m, a) -> m.getName().equals("now") ? new Date() : null);
        RegistrationServiceImpl service = new RegistrationServiceImpl(new RegistrationDAOImpl(ws, gson, pref),
                new AuthenticateDAOImpl(ws, gson, pref, clock));

        RegistrationResult cy = service.register(new RegistrationServiceDataInput.MiniRegistration("cy@example.com", "secret1"))
                .toBlocking().single();
        assertNotNull(cy.getAuthTicket());
        assertNull(cy.getValidationError());
        assertEquals("cy@example.com", cy.getMemberDetailResponse().getMemberDetailStatusResponse().getMemberDetailResponse().getEmail());

        int guestId = service.getMidTierGuestId().blockingGet();
        assertNotNull(service.register(new RegistrationServiceDataInput.MiniRegistration("dee@example.com", "secret2"))
                .toBlocking().single().getAuthTicket());
        assertEquals(guestId, (int) service.getMidTierGuestId().blockingGet());
        assertEquals(1, backend.getRequests().stream().filter(r -> r.endsWith("user/guest")).count());
    }
}
