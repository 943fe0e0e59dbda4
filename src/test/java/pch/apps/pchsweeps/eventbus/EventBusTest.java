/*
 * Exercises the app's event buses. The shared singletons deliver to each subscriber and replay
 * their latest event to late ones. A bus from EventBus.createUnicast takes a single subscriber and
 * runs its reset hook when the subject terminates. The dashboard and nav-bar buses let getInstance
 * build a new bus once their only listener unsubscribes.
 */
package pch.apps.pchsweeps.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.eventbus.nav_bar.NavBarEventBus;
import rx.Subscription;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    @Test
    public void busesDeliverToSubscribersAndReplayTheLatestEvent() {
        ActionHelperEventBus bus = ActionHelperEventBus.getInstance();
        // getInstance must hand back the same object each time, or the late subscriber below would
        // be on a different bus.
        assertTrue(bus == ActionHelperEventBus.getInstance());
        List<ActionHelperEvent> seen = new ArrayList<>();
        bus.subscribe().subscribe(seen::add);
        bus.dispatchEvent(new ActionHelperEvent(ActionHelperEventType.CONTENT_PATH_DONE, "PATH_A", ""), "test");
        // The last element is read because subscribing to the shared bus may first replay an event
        // left by an earlier test in the same run.
        assertEquals("PATH_A", seen.get(seen.size() - 1).payload);
        // A later subscriber first gets the latest event
        List<ActionHelperEvent> late = new ArrayList<>();
        bus.subscribe().subscribe(late::add);
        // Index 0 is the replayed event, delivered at subscription before any new dispatch.
        assertEquals(ActionHelperEventType.CONTENT_PATH_DONE, late.get(0).type);

        List<ViewTransitionEventBus.BlackMaskState> states = new ArrayList<>();
        ViewTransitionEventBus.getInstance().subscribe().subscribe(states::add);
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.ENABLE, "test");
        assertEquals(ViewTransitionEventBus.BlackMaskState.ENABLE, states.get(states.size() - 1));
    }

    @Test
    public void unicastBusTakesOneSubscriberAndRunsItsResetOnTermination() {
        AtomicBoolean reset = new AtomicBoolean();
        // The reset callback only flips a flag, so the test can observe when the bus terminates.
        EventBus<String> bus = EventBus.createUnicast(1, () -> reset.set(true));
        TestSubscriber<String> first = new TestSubscriber<>();
        bus.subject.subscribe(first);
        TestSubscriber<String> second = new TestSubscriber<>();
        bus.subject.subscribe(second);
        // The refused second subscriber receives an IllegalStateException as an error event rather
        // than a throw from subscribe.
        second.assertError(IllegalStateException.class);
        bus.subject.onNext("x");
        // Completing the subject is the termination that must run the reset callback checked
        // below.
        bus.subject.onCompleted();
        first.assertValue("x");
        assertTrue(reset.get());
    }

    @Test
    public void theDashboardAndNavBarBusesDropThemselvesWhenTheirListenerLeaves() {
        // Each takes one listener; once it leaves, the next screen's listener gets a new bus
        DashboardEventBus.instance = null;
        // With instance cleared just before, this bus has no listener from earlier tests, and it
        // takes only one.
        DashboardEventBus dashboard = DashboardEventBus.getInstance();
        List<DashboardEvent> seen = new ArrayList<>();
        Subscription home = dashboard.observeEvents().subscribe(seen::add);
        dashboard.dispatchEvent(new DashboardEvent(DashboardEvent.Type.OPENING_ANIM_COMPLETED), "test");
        assertEquals(1, seen.size());
        home.unsubscribe();
        // After the unsubscribe, getInstance builds a new bus instead of returning the old one.
        assertNotSame(dashboard, DashboardEventBus.getInstance());

        NavBarEventBus.instance = null;
        NavBarEventBus navBar = NavBarEventBus.getInstance();
        // Subscribing and at once unsubscribing is enough for the nav-bar bus to drop itself.
        navBar.observeEvents().subscribe().unsubscribe();
        assertNotSame(navBar, NavBarEventBus.getInstance());
    }
}
