/*
 * Checks GenericWebViewDialog's back handling and its close reporting. The dialog is shown and the
 * looper idled before its WebView is looked up, and the WebView's Robolectric shadow decides
 * whether history can go back. The listener records show and dismiss calls in order.
 */
package pch.apps.libraries.ui.widgets.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.ui.R;

@RunWith(RobolectricTestRunner.class)
public class GenericWebViewDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private final GenericDialogListener listener = new GenericDialogListener() {
        @Override public void onShow() { calls.add("show"); }
        @Override public void onDismiss(boolean closedByUser) { calls.add("dismiss " + closedByUser); }
    };

    @Test
    public void backWalksTheHistoryBeforeClosingAndTheCloseButtonReportsTheUser() {
        GenericWebViewDialog dialog = new GenericWebViewDialog(activity, "https://example.test/a", listener);
        dialog.show();
        // Idling runs any work posted while showing, so the dialog's views are in place when the
        // WebView is read.
        ShadowLooper.idleMainLooper();
        WebView webView = dialog.getDialog().findViewById(R.id.webView);

        shadowOf(webView).setCanGoBack(true);
        // While history exists, the handler goes back once and returns false, leaving the dialog
        // open; with no history it returns true.
        assertFalse(dialog.getBackPressHandler().invoke());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        assertTrue(dialog.getBackPressHandler().invoke());

        dialog.getDialog().findViewById(R.id.btnClose).performClick();
        // The dismiss reaches the listener only after idling, with true because the user closed
        // it.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "dismiss true"), calls);
    }
}
