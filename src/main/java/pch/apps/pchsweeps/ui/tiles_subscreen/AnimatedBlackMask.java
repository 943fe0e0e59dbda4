/*
 * A LinearLayout overlay painted with a translucent black resource color that starts fully
 * transparent and fades in on demand. fadeIn animates the view's alpha from 0 to 0.6 after a
 * delay, and onDestroy cancels that animation; the other lifecycle callbacks do nothing.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.pchsweeps.R;

public class AnimatedBlackMask extends LinearLayout implements LifeCycleView {
    /**
     * Holds the most recent fadeIn animator so onDestroy can stop it.
     */
    public Animator fadeAnimator;

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onResume() {
    }

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onPause() {
    }

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onStop() {
    }

    public AnimatedBlackMask(Context context) {
        super(context);
        initView();
    }

    public AnimatedBlackMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnimatedBlackMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.black_transparent_60, null));
        // The mask stays invisible until fadeIn runs.
        setAlpha(0.0f);
    }

    public void fadeIn(long startDelay, long duration) {
        // View alpha scales the background color's own alpha, so the final look is that color at
        // 0.6 opacity; the fade always restarts from 0 whatever the current alpha is.
        this.fadeAnimator = ObjectAnimator.ofFloat(this, LinearLayout.ALPHA, 0.0f, 0.6f);
        this.fadeAnimator.setStartDelay(startDelay);
        this.fadeAnimator.setDuration(duration);
        this.fadeAnimator.start();
    }

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onDestroy() {
        Animator animator = this.fadeAnimator;
        if (animator != null) {
            // Listeners are removed first so that cancel triggers no cancel or end callbacks on
            // them.
            animator.removeAllListeners();
            this.fadeAnimator.cancel();
        }
        // Cleared even when no animation was ever started, so a later onDestroy is harmless.
        this.fadeAnimator = null;
    }
}
