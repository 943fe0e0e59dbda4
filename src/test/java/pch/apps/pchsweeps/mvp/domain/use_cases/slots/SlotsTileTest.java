/*
 * Checks that the slots tile data, built from a MyTrueTimeImpl time source under Robolectric,
 * reports a remaining time to midnight that lies within one day.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileDataImpl;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;

/** The dashboard's slots tile counts down to the tournament day's end (midnight). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlotsTileTest {

    @Test
    public void theTileCountsDownToMidnight() {
        GetSlotsTileDataUseCaseImpl useCase = new GetSlotsTileDataUseCaseImpl(new MyTrueTimeImpl(ApplicationProvider.getApplicationContext()));
        // toBlocking().single() waits for the RxJava 1 stream to emit exactly one item, and the
        // cast to SlotsTileDataImpl is needed to reach getRemainingTimeToMidnight.
        long remaining = ((SlotsTileDataImpl) useCase.getSlotsTileData().toBlocking().single()).getRemainingTimeToMidnight();
        assertTrue(remaining > 0);
        // The upper bound is 86,400,000 ms, one full day, so the value must fall in the range (0,
        // 86400000].
        assertTrue(remaining <= TimeUnit.DAYS.toMillis(1));
    }
}
