package pch.apps.pchsweeps.mvp.domain.use_cases.carousel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselServiceImpl;
import pch.apps.pchsweeps.persistence.carousel.CarouselDAOImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;
import rx.Single;

/** The secret spot's carousel testing toggle, for the signed-in user's gmt. */
@RunWith(RobolectricTestRunner.class)
public class TestingModeUseCaseTest {

    @Test
    public void toggleFlipsTheTestingModeTheCheckReads() {
        Application app = ApplicationProvider.getApplicationContext();
        UserCredentials user = new UserCredentials("gmt-1", "user@example.com");
        SessionService session = (SessionService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SessionService.class}, (p, m, a) -> m.getName().equals("getCredentials") ? Single.just(user) : null);
        CarouselServiceImpl carousel = new CarouselServiceImpl(new CarouselDAOImpl(new AppPrefImpl(app), new Gson(), new MyTrueTimeImpl(app)));
        TestingModeCheckUseCaseImpl check = new TestingModeCheckUseCaseImpl(session, carousel);
        ToggleTestingModeUseCaseImpl toggle = new ToggleTestingModeUseCaseImpl(session, carousel);

        assertFalse(check.isTestingModeOn().toBlocking().value());
        assertTrue(toggle.toggle().toBlocking().value());
        assertTrue(check.isTestingModeOn().toBlocking().value());
        assertFalse(toggle.toggle().toBlocking().value());
        assertFalse(check.isTestingModeOn().toBlocking().value());
    }
}
