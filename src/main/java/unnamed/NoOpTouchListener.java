/*
 * Touch listener whose variants both return false, so it never consumes an event and each touch
 * continues to the view's own handling. The two shared instances behave the same.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener FIRST = new NoOpTouchListener(0);
    public static final NoOpTouchListener SECOND = new NoOpTouchListener(1);
    public final int variant;

    public NoOpTouchListener(int variant) {
        this.variant = variant;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only variant values 0 and 1 are valid. Any other value throws NullPointerException on
        // the first touch.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                return false;
            }
            throw null;
        }
        return false;
    }
}
