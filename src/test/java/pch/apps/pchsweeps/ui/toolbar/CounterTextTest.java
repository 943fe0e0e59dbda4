/*
 * Checks that the toolbar counter shows a value as one text view per character, with commas
 * between digit groups, and that its count-up animation on the main looper stops at the old total
 * plus the increment.
 */
package pch.apps.pchsweeps.ui.toolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The toolbar's token counter: one character view per grouped digit, and the count-up animation
 * ends on the exact new total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CounterTextTest {

    /**
     * Joins the text of every child view in order, so the string reads the way the counter shows
     * it.
     */
    private static String shown(CounterText counter) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < counter.getChildCount(); i++) {
            text.append(((TextView) counter.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void showsTheBalanceAndCountsUpToTheNewTotal() {
        CounterText counter = new CounterText((Application) ApplicationProvider.getApplicationContext());
        counter.setValue(1_200L);
        assertEquals("1,200", shown(counter));

        // The third argument is the increment: 1,200 plus 34,000 gives the 35,200 checked below.
        // Idling three seconds of looper time lets the animation run to its end before the check.
        counter.getNumberIncrementAnimation(0L, 1_000L, 34_000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("35,200", shown(counter));
    }
}
