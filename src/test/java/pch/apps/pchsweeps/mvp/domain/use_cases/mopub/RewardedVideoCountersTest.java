/*
 * Tests the rewarded-video counters kept in AppPrefImpl. These are the increment use cases, the
 * restart use case that resets the counters when the stored app id changes or a new sweeps chain
 * starts, and the load counts RewardedVideoDAOImpl keeps per user and per unit. Every use case
 * instance reads and writes the same preferences, so the order of calls in a test sets the
 * expected values.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAOImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;

/** The daily play and decline counts the rewarded-video offer rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedVideoCountersTest {

    /**
     * Robolectric's application, whose shared preferences hold the counters.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private final AppPrefImpl pref = new AppPrefImpl(app);

    private void appId(String id) {
        // Written as AppDataServiceImpl writes it after each app load
        pref.getEditor().putString("SP_APP_ID", id).commit();
    }

    @Test
    public void playsAndDeclinesCountUnderTheAppIdAndRestartWithANewOne() {
        appId("day-1");
        new IncrementDailyPlayCounterUseCaseImpl(pref).incrementPlayCounter().blockingAwait();
        new IncrementDailyPlayCounterUseCaseImpl(pref).incrementPlayCounter().blockingAwait();
        // The decline increment also records the current app id, which is checked below.
        new IncrementDeclineCounterUseCaseImpl(pref).incrementDeclineCounter().blockingAwait();
        // No play stored reads -1, so two plays give 1; no decline reads 0, so one gives 1
        assertEquals(1, pref.getRewardedDailyPlayCounter());
        assertEquals(1, pref.getRewardedDeclineLimitCounter());
        assertEquals("day-1", pref.getRewardedDeclineCounterAppId());

        ReStartDeclineCounterUseCaseImpl restart = new ReStartDeclineCounterUseCaseImpl(pref);
        // Same app id and no new chain, so nothing is reset.
        restart.restartDeclineCounterIfNeeded(false).blockingAwait();
        assertEquals(1, pref.getRewardedDeclineLimitCounter());

        appId("day-2");
        // The app id differs from day-1, so both counters restart, the decline count to 0 and the
        // play count to -1, and the new id is stored.
        restart.restartDeclineCounterIfNeeded(false).blockingAwait();
        assertEquals(0, pref.getRewardedDeclineLimitCounter());
        assertEquals(-1, pref.getRewardedDailyPlayCounter());
        assertEquals("day-2", pref.getRewardedDeclineCounterAppId());

        // A new sweeps chain restarts them under the same app id
        new IncrementDeclineCounterUseCaseImpl(pref).incrementDeclineCounter().blockingAwait();
        // true forces the restart even though the app id is unchanged, undoing the decline just
        // added.
        restart.restartDeclineCounterIfNeeded(true).blockingAwait();
        assertEquals(0, pref.getRewardedDeclineLimitCounter());
    }

    @Test
    public void loadsAreCountedPerPlacementAndRestartForAnotherUser() {
        RewardedVideoDAOImpl dao = new RewardedVideoDAOImpl(new MyTrueTimeImpl(app));
        // Each call increments the count and returns the new value, starting at 1.
        assertEquals(1, (int) dao.countRewardedVideo("gmt-a", "unit-1").blockingGet());
        assertEquals(2, (int) dao.countRewardedVideo("gmt-a", "unit-1").blockingGet());
        assertEquals(1, (int) dao.countRewardedVideo("gmt-a", "unit-2").blockingGet());
        // Counts are keyed by user and unit together: the same unit for another user starts again
        // at 1.
        assertEquals(1, (int) dao.countRewardedVideo("gmt-b", "unit-1").blockingGet());
    }
}
