/*
 * Drives QueueManagerServiceImpl over a real PendingExecutionQueueImpl, kept in its own field so
 * tests can also look at the queue directly. Each test adds entries with a content path, a
 * priority and extras, then pops or looks them up through blocking calls.
 */
package pch.apps.pchsweeps.mvp.domain.services.dashboard_queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import io.reactivex.Completable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueueImpl;

/**
 * The dashboard queue's rules: the highest priority runs first, entries match by content path,
 * and an empty queue pops nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueueManagerServiceTest {

    private final PendingExecutionQueueImpl queue = new PendingExecutionQueueImpl();
    private final QueueManagerServiceImpl service = new QueueManagerServiceImpl(queue);

    @Test
    public void popsHighestPriorityFirstThenNothing() {
        Bundle extras = new Bundle();
        extras.putBoolean("EXECUTE_PARAM_SPECIAL_EVENT", true);
        // Priority 5 beats 1, so cp_high comes out first even though it was added second.
        service.addToQueue("cp_low", 1, Bundle.EMPTY).blockingGet();
        service.addToQueue("cp_high", 5, extras).blockingGet();

        assertEquals("cp_high", service.popHeadFromQueue().blockingGet().getContentPathName());
        // After a pop, the queue's current entry holds the popped item's extras.
        assertTrue(queue.getCurrentEntry().getExtras().getBoolean("EXECUTE_PARAM_SPECIAL_EVENT"));
        assertEquals("cp_low", service.popHeadFromQueue().blockingGet().getContentPathName());
        // A pop on an empty queue completes with no value instead of failing.
        service.popHeadFromQueue().test().assertNoValues().assertComplete();
    }

    @Test
    public void findsEntryByPathAndClearsOnlyWhenSubscribed() {
        service.addToQueue("cp_vip", 3, Bundle.EMPTY).blockingGet();

        assertTrue(service.isInQueue("cp_vip").blockingGet());
        assertFalse(service.isInQueue("cp_sonar").blockingGet());

        // clearQueue is lazy: the entry is still found until blockingAwait subscribes to the
        // Completable.
        Completable clear = service.clearQueue();
        assertTrue(service.isInQueue("cp_vip").blockingGet());
        clear.blockingAwait();
        assertFalse(service.isInQueue("cp_vip").blockingGet());
    }
}
