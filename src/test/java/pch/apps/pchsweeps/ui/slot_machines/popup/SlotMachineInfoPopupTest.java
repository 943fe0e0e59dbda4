/*
 * Shows a how-to-play pop-up on a bare activity and records, in order, each code its listener gets
 * as the action button, the back key and the close button are used.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The slot machine's info pop-ups: their button reports the choice, close and back report and dismiss. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlotMachineInfoPopupTest {

    @Test
    public void howToPlayShowsItsContentAndReportsTheButtons() {
        // A plain Activity under a plain Application hosts the pop-up, so none of the app's own
        // graph is started.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        HowToPlayInfoPopUp popup = new HowToPlayInfoPopUp(activity);
        // Each reported code is appended in turn, so the final list checks both the values and
        // their order.
        popup.listener = results::add;
        popup.show();

        assertTrue(popup.isShowing());
        assertEquals(1, popup.mainContainer.getChildCount());
        assertEquals(View.VISIBLE, popup.actionButton.getVisibility());

        popup.actionButton.performClick();
        popup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs any main-looper work queued so far before the close button is tapped.
        ShadowLooper.idleMainLooper();
        popup.findViewById(pch.apps.pchsweeps.R.id.close_button).performClick();

        // The action button reported 1, back 2 and close 0, once each and in the order used.
        assertEquals(List.of(1, 2, 0), results);
        assertFalse(popup.isShowing());
    }
}
