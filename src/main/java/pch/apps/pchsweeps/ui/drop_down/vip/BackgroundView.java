/*
 * Builds a layered background from top, centre, centre-pattern and bottom images inflated into
 * this FrameLayout, with the image fields filled in by ButterKnife binding. The constructor
 * inflates, binds, disables the top, centre and bottom images, then scales the pattern's image
 * matrix so the drawable's width matches the display width. Callers can later re-enable the images
 * with setChildrenEnabled or fix the pattern's height with syncCentrePatternHeight.
 */
package pch.apps.pchsweeps.ui.drop_down.vip;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class BackgroundView extends FrameLayout {
    public ImageView mBottom;
    public ImageView mCentre;
    public ImageView mCentrePattern;
    public ImageView mTop;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come first, because binding looks up the image ids among this view's
        // children.
        inflate(getContext(), R.layout.background_view_015c, this);
        safeDkBind(this, this);

        // Start with the top, centre and bottom images disabled
        setChildrenEnabled(false);

        // Scale the centre pattern to the width of the screen
        Matrix matrix = mCentrePattern.getImageMatrix();
        // The pattern's drawable must already be set by the layout. Example: an intrinsic width of
        // 360 on a 1080 px wide display gives a ratio of 3, and scaling both axes by 3 keeps the
        // aspect ratio.
        float drawableWidth = mCentrePattern.getDrawable().getIntrinsicWidth();
        float ratio = getResources().getDisplayMetrics().widthPixels / drawableWidth;
        // postScale applies the scale after whatever the current matrix already holds.
        matrix.postScale(ratio, ratio);
        mCentrePattern.setImageMatrix(matrix);
    }

    /**
     * Freezes the pattern's current measured height as a fixed layout height. Before layout
     * getHeight is 0, so call this after layout. The parent must use RelativeLayout.LayoutParams,
     * or the cast throws ClassCastException.
     */
    public void syncCentrePatternHeight() {
        int height = mCentrePattern.getHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mCentrePattern.getLayoutParams();
        params.height = height;
        mCentrePattern.setLayoutParams(params);
    }

    /**
     * Only the three main images are switched; the centre pattern keeps its own enabled state.
     */
    public void setChildrenEnabled(boolean enabled) {
        mTop.setEnabled(enabled);
        mCentre.setEnabled(enabled);
        mBottom.setEnabled(enabled);
    }

    // Binds the views through SafeDK's measurement; returns null when SafeDK has ButterKnife disabled
    public static Unbinder safeDkBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // startMeasure and stopMeasure bracket only the bind call, so the timing covers just the
        // view lookups.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
