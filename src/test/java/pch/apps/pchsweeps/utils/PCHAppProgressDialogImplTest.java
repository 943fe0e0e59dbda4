/*
 * Checks that the progress dialog built on an activity's handler shows and hides at once, and that
 * a delayed show is a runnable posted to that handler, which a dismiss takes back off before it
 * runs.
 */
package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pch.apps.pchsweeps.dagger.util.ActivityHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PCHAppProgressDialogImplTest {

    @Test
    public void showsHidesAndADismissCancelsAPendingShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PCHAppProgressDialog progress = new PCHAppProgressDialogImpl(new ActivityHandler(activity));
        progress.show();
        // Taken once; the final assertion expects the delayed show to bring back this same dialog
        // instance, not a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        progress.dismiss();
        assertFalse(dialog.isShowing());

        // dismiss() before the delay runs out takes the pending show off the queue
        PCHAppProgressDialogImpl impl = (PCHAppProgressDialogImpl) progress;
        progress.showDelayed(500);
        // The 500 ms delay is a callback queued on the handler, so it can be seen here before it
        // has run.
        assertTrue(impl.getHandler().hasCallbacks(impl.getShowRunnable()));
        progress.dismiss();
        assertFalse(impl.getHandler().hasCallbacks(impl.getShowRunnable()));
        assertFalse(dialog.isShowing());
        // When the delay does run out, the dialog shows
        impl.getShowRunnable().run();
        assertTrue(dialog.isShowing());
    }
}
