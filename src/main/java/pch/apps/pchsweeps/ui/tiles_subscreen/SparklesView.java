/*
 * Plays a sparkle sprite animation sized to this view. On the first layout with a nonzero size it
 * looks up 19 drawable resources by name and hands them to the base sprite, which asks decodeFrame
 * for each position's bitmap. start shows the view. When the base reports its iterations done, the
 * view hides and clears started, so the next layout pass builds the frame list again.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import app.sdk.bridge.SdkCallBridge;

import com.robinhood.ticker.TickerUtils;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.widgets.animations.CoreSprite;

public class SparklesView extends CoreSprite<Integer, Integer> {
    public boolean started;
    public List<? extends Integer> imageSource;

    public SparklesView(Context context) {
        super(context, 0, 0);
    }

    public SparklesView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SparklesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SparklesView(Context context, int bufferSize, int targetResId) {
        super(context, bufferSize, targetResId);
    }

    @Override
    public Bitmap decodeFrame(int position, Bitmap recycleBitmap) {
        // Needs imageSource to have been set through setUpImageSource; position indexes that list
        // of drawable ids.
        int resId = imageSource.get(position);
        Object[] result = TickerUtils.decodeSampledBitmapWithSize(getResources(), resId, getWidth(), getHeight(), recycleBitmap, getCounter());
        // The decoder's second result is kept only while the counter is still 0, so the first
        // decoded frame sets it and later frames pass it back in.
        if (getCounter() == 0)
            setCounter((Integer) result[1]);
        return (Bitmap) result[0];
    }

    @Override
    public long getFrameDelay(int position) {
        return -1L;
    }

    @Override
    public void onIterationsDone() {
        setVisibility(View.INVISIBLE);
        started = false;
        requestLayout();
    }

    @Override
    public void setUpImageSource(List<? extends Integer> imageSource) {
        this.imageSource = imageSource;
    }

    @Override
    public void start() {
        super.start();
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Frames are decoded at the view's width and height, so the list is built only once both
        // are known; started stops later layout passes from building it again.
        if (getWidth() > 0 && getHeight() > 0 && !started) {
            started = true;
            List<Integer> res = new ArrayList<>();
            for (Integer i = 1; i <= 19; i++) {
                // getIdentifier returns 0 for a name with no matching drawable, and that 0 is
                // added to the list like any other id.
                res.add(getResources().getIdentifier(SdkCallBridge.joinInt("vip_wall_sparkles_", i), "drawable", getContext().getPackageName()));
            }

            setUpSource(res);
        }
    }

}
