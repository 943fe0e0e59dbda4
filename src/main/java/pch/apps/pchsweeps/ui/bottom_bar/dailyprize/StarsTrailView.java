/*
 * Plays a star trail as a frame-by-frame sprite whose frames are drawable resource ids. The frame
 * list is built on the first layout with a nonzero size, which sets initialized, and start does
 * nothing until then. When the iterations finish, the view hides, clears initialized and requests
 * layout, so the frames are rebuilt before the next start can run.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.content.Context;
import android.graphics.Bitmap;

import app.sdk.bridge.SdkCallBridge;

import com.robinhood.ticker.TickerUtils;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.widgets.animations.CoreSprite;

public class StarsTrailView extends CoreSprite<Integer, Integer> {

    public boolean initialized;

    public StarsTrailView(Context context, int animResId, int fps) {
        super(context, animResId, fps);
    }

    @Override
    public Bitmap decodeFrame(int position, Bitmap bitmap) {
        // Decodes the frame at the view's size, reusing the passed bitmap. Element 0 of the result
        // is the frame, and element 1 is stored as the counter only while the counter is still 0.
        Object[] result = TickerUtils.decodeSampledBitmapWithSize(getResources(), mImageSource.get(position), getWidth(), getHeight(), bitmap, getCounter());
        if (getCounter() == 0)
            setCounter((int) result[1]);

        return (Bitmap) result[0];
    }

    @Override
    public void onIterationsDone() {
        setVisibility(INVISIBLE);
        initialized = false;
        requestLayout();
    }

    @Override
    public long getFrameDelay(int frameNumber) {
        return -1;
    }

    @Override
    public void setUpImageSource(List<? extends Integer> images) {
        // Keeps a reference to the given list rather than copying it.
        mImageSource = (List<Integer>) images;
    }

    @Override
    public void start() {
        if (initialized) {
            super.start();
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (getWidth() > 0 && getHeight() > 0 && !initialized) {
            initialized = true;

            List<Integer> animImages = new ArrayList<>();
            // Frames 1 to 49 are looked up by name in this package. A name with no drawable yields
            // id 0, which still takes a slot in the list.
            for (int i = 1; i <= 49; i++) {
                String resourceName = SdkCallBridge.buildWithInt("daily_prize_lower_bar_star_trail_", i, "").toString();
                int id = getResources().getIdentifier(resourceName, "drawable", getContext().getPackageName());
                animImages.add(id);
            }
            setUpSource(animImages);
        }
    }
}
