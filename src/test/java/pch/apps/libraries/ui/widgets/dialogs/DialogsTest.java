/*
 * Shows PopupGeneric dialogs, built directly or through BasicDialogFactory, and checks which views
 * are visible and what texts they hold. It also checks what reaches the callback or listener on
 * button clicks and the back key. The listener receives one integer per event, and these are
 * collected in order.
 */
package pch.apps.libraries.ui.widgets.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pch.apps.libraries.ui.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the text of a TextView inside the dialog by id.
     */
    private static String text(PopupGeneric dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void basicDialogShowsTextsAndRunsCallbackOnItsButton() {
        // A one-element array lets the lambda count its calls, since a local it captures must be
        // effectively final; the Kotlin callback returns Unit.
        int[] called = {0};
        PopupGeneric dialog = BasicDialogFactory.INSTANCE.createBasicDialogWithCallback(activity, "Title", "Body",
                R.drawable.icon_alert, "Go", () -> { called[0]++; return Unit.INSTANCE; });
        dialog.show();

        assertEquals("Title", text(dialog, R.id.txt_main));
        assertEquals("Body", text(dialog, R.id.txt_main_sub));
        // A single-button dialog hides the second subtitle and the close button; clicking its
        // button must run the callback once and dismiss.
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_main_sub_2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_close).getVisibility());
        assertEquals("Go", text(dialog, R.id.btn1));

        dialog.findViewById(R.id.btn1).performClick();
        assertEquals(1, called[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonPopupReportsEachButtonAndBack() {
        List<Integer> results = new ArrayList<>();
        // Built with an empty third text and the buttons "Yes" and "No"; the single-button row
        // must be gone.
        PopupGeneric dialog = new PopupGeneric(activity, "T", "S", "", "Yes", "No");
        dialog.setListener(result -> { results.add(result); return Unit.INSTANCE; });
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.ll_single).getVisibility());
        // Back is reported but leaves the dialog open
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // Back reports 5 while the dialog stays open, then btn3 reports 4 and closes it, giving
        // the list [5, 4].
        dialog.findViewById(R.id.btn3).performClick();
        assertEquals(Arrays.asList(5, 4), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeButtonDismissesWithoutResult() {
        List<Integer> results = new ArrayList<>();
        PopupGeneric dialog = BasicDialogFactory.INSTANCE.createBasicDialog(activity, "T", "S");
        // The close button is shown on purpose; clicking it must dismiss the dialog without
        // calling the listener.
        dialog.setHideCloseButton(false);
        dialog.setListener(result -> { results.add(result); return Unit.INSTANCE; });
        dialog.show();
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(results.isEmpty());
    }
}
