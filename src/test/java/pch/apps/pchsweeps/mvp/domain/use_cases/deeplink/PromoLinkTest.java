package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink;

import static org.junit.Assert.assertEquals;
import static pch.apps.pchsweeps.ui.authentication.SignInViewTest.waitFor;

import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.utils.EncryptionUtils;

/** A promo link that opens the app: the start checks the promo and signs in the member the link names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class PromoLinkTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    @Test
    public void aPromoLinkSignsInItsMemberAndChecksThePromo() throws Exception {
        String gmt = BACKEND.addUser("fay@example.com", "secret6", "Fay", "Gil");
        BACKEND.addPromo("SPRING", "PATH_SWEEPSTAKES");
        PCHApp app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        Uri link = Uri.parse("https://promo.example.com/?promo-key=SPRING&e=" + gmt + "&emh=" + EncryptionUtils.sha256Hex("fay@example.com"));
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link).setClass(app, MainActivity.class)).setup();

        waitFor(() -> BACKEND.getRequests().contains("GET check-promo"));
        SessionService session = ((DaggerBaseApplicationComponent) app.applicationComponent).sessionService();
        assertEquals(gmt, session.getCredentials(SessionService.CredentialsType.EMH).toBlocking().value().getGmt());
    }
}
