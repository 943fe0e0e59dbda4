/*
 * Builds the coaching overlay on a bare Activity with one bonus-card target and starts it. The
 * main looper then runs for two seconds so posted show steps finish. Next, the test taps the
 * finish button and idles again for the fade-out. The decor's child count, taken first, shows that
 * the overlay adds exactly one child and that its removal restores the count.
 */
package pch.apps.pchsweeps.ui.coaching_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.PointF;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.coaching_layer.highlights.BonusCardHighlightTarget;

/**
 * The coaching overlay covers the screen over its highlighted targets until its cross is tapped;
 * then it fades out, leaves the window and reports its end (which hands touch back to the
 * dashboard).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoachingLayerTest {

    @Test
    public void overlayStaysUntilItsCrossIsTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int childrenBefore = decor.getChildCount();
        // This is a one-element array because the lambda can only capture effectively final
        // locals, yet it must record the end.
        boolean[] ended = {false};

        // The listeners are Kotlin function types, so each lambda returns Unit.INSTANCE; the first
        // callback does nothing here.
        CoachingLayer layer = CoachingLayer.Companion.createForActivity(activity)
                .setTargets(new BonusCardHighlightTarget(new PointF(100f, 100f), 80f, 120f, 10f))
                .setOnCoachingLayerListener(() -> Unit.INSTANCE, () -> {
                    ended[0] = true;
                    return Unit.INSTANCE;
                });
        layer.startCoachingLayerView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(layer.getShowing());
        assertEquals(childrenBefore + 1, decor.getChildCount());
        assertFalse(ended[0]);

        // The cross is found through the decor because the overlay attaches itself there, not to
        // the activity's content view.
        decor.findViewById(R.id.coaching_finish_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(layer.getShowing());
        assertTrue(ended[0]);
        assertEquals(childrenBefore, decor.getChildCount());
    }
}
