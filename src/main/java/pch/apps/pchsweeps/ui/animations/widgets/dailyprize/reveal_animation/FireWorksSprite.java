/*
 * A frame-by-frame fireworks sprite that plays drawable resources identified by Integer ids on top
 * of the CoreSprite base. The first time the view gets a nonzero size, it collects 35 drawable ids
 * by name and hands them to setUpSource. decodeFrame then turns each id into a bitmap sized to
 * mSize. mStarted stops later size changes from rebuilding the list until onIterationsDone clears
 * it. Logging goes through Timber helpers wrapped by SafeDK.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import app.sdk.bridge.SdkCallBridge;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.widgets.animations.CoreSprite;

import timber.log.Timber;

public class FireWorksSprite extends CoreSprite<Integer,Integer> {

    /**
     * True from the first sized layout until the base class reports its iterations done.
     */
    public boolean mStarted;


    public interface OnFinishListener {
    }

    public FireWorksSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FireWorksSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishListener(OnFinishListener listener) {
    }

    @Override
    public void onIterationsDone() {
        mStarted = false;
    }

    @Override
    public void onDestroy() {
        timberLog(timberTag(mSpriteName), "onDestroy", new Object[0]);
        releaseResources();
    }

    @Override
    public void onStop() {
        timberLog(timberTag(mSpriteName), "onStop", new Object[0]);
    }

    @Override
    public void start() {
        super.start();

    }

    @Override
    public long getFrameDelay(int i) {
        return -1;
    }

    @Override
    public Bitmap decodeFrame(int index, Bitmap targetBitmap) {
        // index selects from the list built in onSizeChanged, so it must be below that list's
        // size, which is 35 here.
        Integer resId = mImageSource.get(index);
        Resources resources = getResources();
        Object[] result = TickerUtils.decodeSampledBitmapWithSize(resources,resId,
                mSize.x, mSize.y,targetBitmap,getCounter());
        // Only a zero counter is replaced by the second element of the result, so the first decode
        // fixes the value for later frames until something else resets it.
        if( getCounter() == 0 ) {
            setCounter((Integer) result[1]);
        }
        return (Bitmap) result[0];
    }

    @Override
    public void setUpImageSource(List<? extends Integer> imageSource) {
        // Keeps a reference to the caller's own list, cast to List<Integer>.
        mImageSource = (List<Integer>) imageSource;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height, as before the first layout, leaves the list unbuilt.
        if( getWidth() > 0 && getHeight() > 0) {
            if (!mStarted) {
                mStarted = true;
                List<Integer> imagesSource = new ArrayList<>();
                mSpriteName = FireWorksSprite.class.getSimpleName();

                for( int i = 1; i <= 35; i++) {
                    String imageName = SdkCallBridge.newBuilder("fireworks")
                            .append(String.format("%04d", i)).toString();
                    // getIdentifier returns 0 when no drawable has that name, and such a 0 is
                    // still added to the list.
                    int resId = getResources().getIdentifier(
                            imageName, "drawable", getContext().getPackageName());
                    imagesSource.add(resId);
                }
                setUpSource(imagesSource);
            }
        }
    }

    // Routes the Timber log call through SafeDK, which measures it or skips it when disabled.
    public static void timberLog(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // timberTag checks the same flag, so while the flag stays the same, a null tree from
        // timberTag only arrives here when this method returns before using it.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Routes the Timber tag lookup through SafeDK; yields null when the SDK is disabled.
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

}
