/*
 * Plays a gift box frame animation from a list of drawable ids, decoding each frame to the stored
 * size and letting chosen frames hold for a custom delay. The caller supplies the ids through
 * setUpImageSource and the per-frame delays through setDelayMap. The base class then drives
 * decodeFrame and getFrameDelay, and onStop frees the decoded resources.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.SparseArray;

import com.robinhood.ticker.TickerUtils;

import java.util.List;

import pch.apps.libraries.ui.widgets.animations.CoreSprite;

import timber.log.Timber;

public class GiftBoxSprite extends CoreSprite<Integer, Integer> {


    public GiftBoxSprite(Context context, int animateFPS, int numberOfIterations, Point size) {
        super(context, animateFPS, numberOfIterations);

        this.mSize = size;
    }

    public SparseArray<Long> delayMap;

    @Override
    public Bitmap decodeFrame(int frameNumber, Bitmap currentBitmap) {
        // frameNumber indexes the id list, so it must be below the size of the list given to
        // setUpImageSource.
        int imageId = mImageSource.get(frameNumber);
        Object[] results = TickerUtils.decodeSampledBitmapArray(getResources(), imageId, mSize, currentBitmap, getCounter());
        // results[0] is the decoded frame. results[1] is stored as the counter only while the
        // counter is still 0, so the first decode sets it and later decodes pass it back in.
        if (getCounter() == 0) setCounter((Integer) results[1]);
        return (Bitmap) results[0];
    }

    @Override
    public long getFrameDelay(int frameNumber) {
        if (delayMap != null) {
            Long frameDelay = delayMap.get(frameNumber);
            // -1 marks a frame with no entry in the map, and is also returned when no map was set.
            return frameDelay != null ? frameDelay : -1L;
        }
        return -1L;
    }

    public Point getSpriteSize() {
        return mSize;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void onDestroy() {
        Timber.tag(mSpriteName).d("onDestroy");
    }

    @Override
    public void onStop() {
        releaseResources();
    }

    public void setDelayMap(SparseArray<Long> delayMap) {
        this.delayMap = delayMap;
    }

    @Override
    public void setUpImageSource(List<? extends Integer> data) {
        mImageSource = (List<Integer>) data;
        Timber.tag(mSpriteName).d("finished loading the binary Data!");
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    @Override
    public void onIterationsDone() {

    }
}
