/*
 * Touch listener that returns true in both modes, so each touch is reported as handled and the
 * view's own touch handling does not run. Modes other than 0 and 1 throw.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch Consumer
 */
public final class TouchConsumer implements View.OnTouchListener {

    public static final TouchConsumer ZERO_INSTANCE = new TouchConsumer(0);
    public static final TouchConsumer ONE_INSTANCE = new TouchConsumer(1);
    public final int mode;

    public TouchConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mode != 0 && mode != 1) {
            throw null;
        }
        return mode == 0 ? true : true;
    }
}
