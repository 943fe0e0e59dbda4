/*
 * Plays the explosion as a CoreSprite whose frames are drawable resource ids supplied by
 * CustomerProgressView. decodeFrame looks up the id for a frame and decodes it with TickerUtils at
 * the view's current size, reusing the passed bitmap. The counter returned by the first decode is
 * kept for later frames. When the iterations finish, the view is set GONE.
 */
package pch.apps.pchsweeps.ui.drop_down.vip.progress_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.robinhood.ticker.TickerUtils;

import java.util.List;

import pch.apps.libraries.ui.widgets.animations.CoreSprite;

public class ExplosionView extends CoreSprite<Integer, Integer> {

    @Override
    public long getFrameDelay(int frameNumber) {
        return -1;
    }

    public ExplosionView(Context context) {
        super(context, 0, 0);
    }

    public ExplosionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ExplosionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExplosionView(Context context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public Bitmap decodeFrame(int frameNumber, Bitmap reusable) {
        // res[0] is the decoded bitmap and res[1] a counter value; the counter is stored only
        // while it is still 0, so the first decoded frame sets it.
        final Integer framePointer = mImageSource.get(frameNumber);
        final Object[] res = TickerUtils.decodeSampledBitmapWithSize(getResources(),
                framePointer,
                getWidth(),
                getHeight(),
                reusable,
                getCounter());

        if (getCounter() == 0){
            setCounter((Integer) res[1]);
        }

        return (Bitmap) res[0];
    }

    @Override
    public void onIterationsDone() {
        setVisibility(GONE);
    }

    @Override
    public void setUpImageSource(List<? extends Integer> imageSources) {
        // Stores the caller's list itself through a cast, so later changes to that list change the
        // frames.
        mImageSource = (List<Integer>) imageSources;
    }
}
