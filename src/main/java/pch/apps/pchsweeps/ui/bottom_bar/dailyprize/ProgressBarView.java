/*
 * Shows a bar inside a RelativeLayout whose width is a percentage of the view's own width, and
 * builds animators for the bar's colour and width. Each constructor inflates the layout and then
 * binds, and ButterKnife assigns mProgressBar through ProgressBarView_ViewBinding. setProgress
 * only records a value; the width is applied on the next layout pass in which the view has a
 * nonzero width.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.animation.BackgroundColorProperty;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class ProgressBarView extends RelativeLayout {

    public View mProgressBar;
    /**
     * Percent of the full width, read as 0 to 100.
     */
    public float progress;
    /**
     * True once the current progress has been turned into a width; setProgress clears it so the
     * next layout applies the new value.
     */
    public boolean sizeApplied;

    public ProgressBarView(Context context) {
        super(context, null);
        inflate(getContext(), R.layout.progress_bar_view_0047, this);
        safedkBind(this, this);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.progress_bar_view_0047, this);
        safedkBind(this, this);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.progress_bar_view_0047, this);
        safedkBind(this, this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs once per setProgress and waits until the view has been measured. For example,
        // progress 40 on a 500 px view gives a 200 px bar.
        if (!sizeApplied && getWidth() > 0) {
            sizeApplied = true;

            ViewGroup.LayoutParams params = mProgressBar.getLayoutParams();
            params.width = (int) ((progress * getWidth()) / 100);
            mProgressBar.setLayoutParams(params);
        }
    }

    public void setColor(int color) {
        mProgressBar.setBackgroundColor(color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        sizeApplied = false;
        requestLayout();
    }

    /**
     * Animates from the bar's current colour to newColor. The background must be a ColorDrawable,
     * which setBackgroundColor provides, or the cast fails.
     */
    public Animator createColorAnimator(long duration, long delay, int newColor) {
        int initialColor = ((ColorDrawable) mProgressBar.getBackground()).getColor();
        ObjectAnimator barColorAnimator = ObjectAnimator.ofObject(mProgressBar, BackgroundColorProperty.getInstance(), ArgbEvaluator.getInstance(), initialColor, newColor);
        barColorAnimator.setStartDelay(delay);
        barColorAnimator.setDuration(duration);

        return barColorAnimator;
    }

    /**
     * Grows the bar from 0 to the width read now, so it should be created after layout. At the end
     * progress is set to 100 and sizeApplied is left unchanged.
     */
    public Animator createWidthAnimator(long duration, long delay) {
        ValueAnimator animator = ValueAnimator.ofInt(0, getWidth());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams lp = mProgressBar.getLayoutParams();
                lp.width = (int) valueAnimator.getAnimatedValue();
                mProgressBar.setLayoutParams(lp);
            }
        });
        animator.setDuration(duration);
        animator.setStartDelay(delay);

        animator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                progress = 100;
            }
        });

        return animator;
    }

    // SafeDK-instrumented ButterKnife.bind; binding is skipped when the SDK is disabled
    public static Unbinder safedkBind(Object target, View source) {
        // The call is logged before the enabled check, so it is logged even when binding is
        // skipped.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
