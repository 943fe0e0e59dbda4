/*
 * Plays a frame-sheet sprite whose frames are drawable resource ids, decoding each frame at the
 * size given to the constructor and calling one optional listener when the base sprite reports its
 * iterations done. Stopping logs, releases the base resources and drops the listener, so no finish
 * callback can follow a stop, while destroy only logs. Logging goes through two static helpers
 * that log the call, return early while DexBridge reports the timber.log SDK disabled, and
 * otherwise time the Timber call. When disabled, timberTag returns null, but timberTreeLog tests
 * the same flag and returns before touching the tree.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

import pch.apps.libraries.ui.widgets.animations.CoreSprite;

import timber.log.Timber;

public class CoinRainSprite extends CoreSprite<Integer, Integer> {

    /**
     * Null means nothing is told when the iterations finish; it is cleared by releaseResources.
     */
    public OnFinishListener onFinishListener;

    public CoinRainSprite(Context context, int sheetResource, int cycleCount, Point coordinatePoint) {
        super(context, sheetResource, cycleCount);
        // Stored as mSize, this point is both the decode target passed with every frame and the
        // value getSpriteSize returns.
        this.mSize = coordinatePoint;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Cleared after the base release, so a later onIterationsDone finds no listener and does
        // nothing.
        onFinishListener = null;
    }

    @Override
    public void onIterationsDone() {
        // The null check is needed because onStop clears the listener through releaseResources.
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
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
        timberTreeLog(timberTag(mSpriteName), "onDestroy", new Object[0]);
    }

    @Override
    public void onStop() {
        timberTreeLog(timberTag(mSpriteName), "onStop", new Object[0]);
        releaseResources();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public void setUpImageSource(List<? extends Integer> imageSource) {
        // The caller's list is kept as is, with no copy made, and decodeFrame indexes straight
        // into it, so each index it is asked for must be within this list.
        mImageSource = (List<Integer>) imageSource;
    }

    @Override
    public long getFrameDelay(int index) {
        return -1L;
    }

    @Override
    public Bitmap decodeFrame(int index, Bitmap bitmap) {
        int resourceId = mImageSource.get(index);
        // The helper is given the resources, the frame's resource id, the target size, the bitmap
        // offered for reuse and the current counter; it returns an array whose element 0 is the
        // frame bitmap and whose element 1 is an int.
        Object[] decodeResult = TickerUtils.decodeSampledBitmapArray(getResources(), resourceId, mSize, bitmap, getCounter());
        // The counter is taken only while it is still zero, so the first decode fixes it and the
        // int returned by later decodes is ignored.
        if (getCounter() == 0) {
            setCounter((int) decodeResult[1]);
        }

        return (Bitmap) decodeResult[0];
    }

    // Logs on the tree only while the SDK is enabled, timing the call
    public static void timberTreeLog(Timber.Tree tree, String message, Object[] args) {
        // The call is logged before the gate, so it is logged even when the SDK is disabled.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns the tagged tree, or null while the SDK is disabled
    public static Timber.Tree timberTag(String tag) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.tag(tag);
        instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        return tree;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
