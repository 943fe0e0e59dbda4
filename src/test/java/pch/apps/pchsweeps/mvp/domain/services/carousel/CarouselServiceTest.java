/*
 * Builds CarouselServiceImpl over a CarouselDAOImpl backed by the Robolectric application's
 * preferences, a plain Gson and the app clock, with a fresh service for each test instance. Tests
 * check how global mission ids map to carousel numbers, how the steps-completed event is stored
 * per mission and user, and which gmt is kept for testing mode.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.persistence.carousel.CarouselDAOImpl;
import pch.apps.pchsweeps.persistence.carousel.MissionsEventStatus;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;

/**
 * The carousel's rules over its stored state: global mission ids map back to carousels, a
 * mission's steps-complete event is stored once per user, and the testing mode belongs to one gmt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarouselServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final CarouselServiceImpl service =
            new CarouselServiceImpl(new CarouselDAOImpl(new AppPrefImpl(app), new Gson(), new MyTrueTimeImpl(app)));
    /**
     * The same user is used throughout, so stored state is read back under its credentials.
     */
    private final UserCredentials user = new UserCredentials("gmt-1", "user@example.com");

    @Test
    public void globalMissionIdsMapToTheirCarousel() {
        // "B" maps to 1, while "3" and "4" both map to 2.
        assertEquals(1, (int) service.convertGlobalMissionId("B").toBlocking().value());
        assertEquals(2, (int) service.convertGlobalMissionId("3").toBlocking().value());
        assertEquals(2, (int) service.convertGlobalMissionId("4").toBlocking().value());
    }

    @Test
    public void stepsCompletedIsStoredPerMission() {
        assertFalse(service.getMissionsStepsCompletedEventStatus(user, 2).toBlocking().value().getMission2StepsCompletedEventStatus());

        // After the call with arguments 2 and 2, a read with 2 shows mission 2 set and mission 1
        // unset, and a read with 3 shows mission 2 unset, so the stored flag depends on that
        // second argument.
        service.setMissionStepsCompleted(user, 2, 2).await();

        MissionsEventStatus status = service.getMissionsStepsCompletedEventStatus(user, 2).toBlocking().value();
        assertTrue(status.getMission2StepsCompletedEventStatus());
        assertFalse(status.getMission1StepsCompletedEventStatus());
        assertFalse(service.getMissionsStepsCompletedEventStatus(user, 3).toBlocking().value().getMission2StepsCompletedEventStatus());
    }

    @Test
    public void testingModeBelongsToOneGmt() {
        // Enabling for gmt-1 makes only that gmt available; gmt-2 reads false.
        service.setCarouselEnabled("gmt-1", true).await();

        assertTrue(service.isGmtAvailable("gmt-1").toBlocking().value());
        assertFalse(service.isGmtAvailable("gmt-2").toBlocking().value());
    }
}
