/*
 * A button that shows one of two states, left arrow with one label or right arrow with another,
 * and acts as the HeroViewPager listener, sliding and fading as the pager scrolls. setTiming
 * supplies the delay and duration used by the slide animations. animateIn slides the button in
 * from past its left edge along an overshooting path, and animateOut slides it off to the right.
 * The button is disabled from the start of a page switch until the pager settles, and while
 * disabled it swallows touches.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.AnimatedRelativeLayout;

public class PrizeButton extends AnimatedRelativeLayout implements HeroViewPager.Listener {
    public ImageView rightArrow;
    public ImageView leftArrow;
    public TextView buttonText;
    /**
     * Starts false so that the constructor's setCurrentView(true) sees a change and applies the
     * first state.
     */
    public boolean showingFirst = false;
    /**
     * Previous scroll offset; onPageScrolled compares against it to tell a forward scroll from an
     * ending or reversing one.
     */
    public float lastOffset;
    /**
     * Set by setTiming; both stay 0 until it is called.
     */
    public long startDelay, duration;

    public PrizeButton(Context context) {
        this(context, null);
    }

    public PrizeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.prize_button_0141, this);
        // Binding must come before setCurrentView, since it fills rightArrow, leftArrow and
        // buttonText.
        safedkButterKnifeBind(this, this);

        setCurrentView(true);
        setBackgroundResource(R.drawable.prize_button_00f1);

        // adjust padding
        int paddingVertical = getResources().getDimensionPixelSize(R.dimen.prize_button_038e);
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.prize_button_03be);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        lastOffset = 0;
    }

    private void setCurrentView(boolean showingFirst) {
        // Returns early when the state is unchanged, so repeated calls do not reset visibility and
        // text.
        if (this.showingFirst != showingFirst) {
            this.showingFirst = showingFirst;
            if (this.showingFirst) {
                rightArrow.setVisibility(GONE);
                leftArrow.setVisibility(VISIBLE);
                buttonText.setText(R.string.prize_button_00c6);
            } else {
                leftArrow.setVisibility(GONE);
                rightArrow.setVisibility(VISIBLE);
                buttonText.setText(R.string.prize_button_00c7);
            }
        }
    }

    public void setTiming(long startDelay, long duration) {
        this.startDelay = startDelay;
        this.duration = duration;
    }

    @Override
    public float getGrowthFactor() {
        return 1.05f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning true claims the event, so neither the superclass click handling
        // nor a parent sees it.
        if (!isEnabled()) return true;
        return super.onTouchEvent(event);
    }

    @Override
    public void onSwitchStart() {
        setEnabled(false);
    }

    @Override
    public void onPageScrolled(float positionOffset, int positionOffsetPixels) {
        // An offset of 0 or one not larger than the last means the scroll is ending or moving
        // back, so the button animates back in. Otherwise it slides left and fades: offset 0.25,
        // 200 px and width 400 give translationX -(200 + 100) = -300 and alpha 0.75.
        if(positionOffset == 0 || lastOffset >= positionOffset) {
            animateIn(new SimpleStartAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setAlpha(1f);
                }
            }, startDelay, 0);
        } else {
            setTranslationX(-(positionOffsetPixels + getWidth() * positionOffset));
            setAlpha(1f - positionOffset);
        }
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(boolean success) {
        // A settled pager (success true) shows the first state; while dragging or settling the
        // second state is shown.
        setCurrentView(success);
        setAlpha(1f);
        setEnabled(true);
    }

    public void animateOut(Animator.AnimatorListener listener) {
        setEnabled(false);
        if (showingFirst) {
            // In the first state there is nothing to animate, so the listener's end callback runs
            // at once with a null Animator, and listeners must accept that null.
            listener.onAnimationEnd(null);
        } else {
            // Example: left 20 and width 300 give right 320 and toX 620, which moves the left edge
            // to 640.
            int toX = getRight() + getWidth();
            ObjectAnimator animHide = ObjectAnimator.ofFloat(this, TRANSLATION_X, 0, toX);
            animHide.setDuration(duration);
            animHide.addListener(listener);
            animHide.start();
        }
    }

    public void animateIn(Animator.AnimatorListener listener, long duration, long delay) {
        // Puts the right edge at x = 0, just past the left side. Width 300 and left 20 give
        // keyframes -320, -160, -106.7, then 15 (a 5 percent overshoot to the right), then 0.
        // getTranslationX is read after this set, so it sees the new start value.
        setTranslationX(-(getWidth()+getLeft()));
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, getTranslationX(),
                getTranslationX() / 2, getTranslationX() / 3, getWidth() * 0.05f, 0));
        anim.addListener(listener);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.start();
    }

    // Runs the ButterKnife binding through SafeDK, which times it and skips it when the SDK is disabled.
    public static Unbinder safedkButterKnifeBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife.bind locates the binding class for target's type and constructs it, filling
        // the annotated view fields.
        Unbinder unbinder = ButterKnife.bind(target, source);
        startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
