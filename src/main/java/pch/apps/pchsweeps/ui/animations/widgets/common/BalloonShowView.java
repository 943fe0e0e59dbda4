/*
 * Inflates a layout of five BalloonView children, scales itself relative to screen width, and
 * builds one AnimatorSet in which all balloons rise together. The constructor reads scale and
 * layout from XML attributes and records the screen size. onMeasure fills the per-balloon timing
 * table and applies the scale. createBalloonAnimator reads that table, so it needs a prior measure
 * pass, and it pairs the i-th balloon with the i-th setup.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.ArrayList;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.TournamentCompleteLayer;

public class BalloonShowView extends LinearLayout {

    // Child index drawn at each drawing position
    public static final int[] childDrawingOrder = {1, 3, 4, 2, 0};

    @BindViews({
        R.id.balloon_green,
        R.id.balloon_blue,
        R.id.balloon_orange,
        R.id.balloon_blue_mirrored,
        R.id.balloon_green_mirrored
    })
    public BalloonView[] balloonViews;

    public Point screenSize;

    public boolean initialized = false, scaled = false;

    public ArrayList<AnimationSetup> animationSetups;

    /**
     * Per-balloon multipliers: duration and delay factors scale the total duration, and the offset
     * factor scales the balloon width into its sideways sway.
     */
    private static class AnimationSetup {

        public float durationFactor;
        public float delayFactor;
        public float offsetFactor;

        public AnimationSetup(final float durationFactor, final float delayFactor,
                              final float offsetFactor) {
            this.durationFactor = durationFactor;
            this.delayFactor = delayFactor;
            this.offsetFactor = offsetFactor;
        }
    }

    public BalloonShowView(Context context) {
        this(context, null);
    }

    public BalloonShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int layoutResId = R.layout.balloon_show_view_003f;

        if (attrs != null) {
            final TypedArray attributes = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BalloonShowView, 0, 0);
            try {
                // scaleFactor already holds 0.85 here, because field initializers run before the
                // rest of the constructor body, so that is the fallback value.
                scaleFactor = attributes.getFloat(R.styleable.BalloonShowView_balloonScale, scaleFactor);
                layoutResId = attributes
                    .getResourceId(R.styleable.BalloonShowView_balloonLayout, layoutResId);
            } finally {
                attributes.recycle();
            }
        }

        LinearLayout.inflate(getContext(), layoutResId, this);

        ButterKnife.bind(this, this);
        // Without this flag getChildDrawingOrder is not consulted.
        setChildrenDrawingOrderEnabled(true);

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
        screenSize = new Point();

        display.getSize(screenSize);
    }

    public float scaleFactor = 0.85F;

    // Scales the view once so its width matches the given share of the screen width
    public final void updateScale() {
        if (!isInEditMode() && getWidth() != 0 && !scaled) {

            scaled = true;

            // Example: scaleFactor 0.85, screen width 1080 and view width 900 give 0.85 * 1080 /
            // 900 = 1.02.
            final float scale = scaleFactor * screenSize.x / getWidth();

            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Maps drawing position i to a child index, so child 1 is drawn first at the back and
        // child 0 last on top; the table covers five children.
        return childDrawingOrder[i];
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The timing table is built only on the first measure, while updateScale runs on every
        // measure but scales only once a nonzero width is known.
        if (!initialized) {

            initialized = true;

            animationSetups = new ArrayList<>();
            animationSetups.add(new AnimationSetup(0.77F, 0.09F, 0.35F));
            animationSetups.add(new AnimationSetup(0.82F, 0.16F, 0.50F));
            animationSetups.add(new AnimationSetup(0.91F, 0.02F, 0.45F));
            animationSetups.add(new AnimationSetup(0.86F, 0.00F, 0.40F));
            animationSetups.add(new AnimationSetup(0.86F, 0.09F, 0.10F));
        }

        updateScale();
    }

    public interface BalloonsAnimatorListener {

    }

    public AnimatorSet createBalloonAnimator(final long duration, final long delay,
                                             final float offsetTo, final float offsetFrom,
                                             final BalloonsAnimatorListener listener) {
        // Retried here in case no measure pass has produced a nonzero width yet.
        updateScale();

        AnimatorSet animatorSet = new AnimatorSet();

        final ArrayList<Animator> animators = new ArrayList<>();

        for (int i = 0; i < balloonViews.length; i++) {

            final AnimationSetup setup = animationSetups.get(i);

            // Both values derive from duration, not delay: with duration 2000 the first balloon
            // runs 1540 ms after its own 180 ms delay.
            final long _duration = Math.round(duration * setup.durationFactor);
            final long _delay = Math.round(duration * setup.delayFactor);

            animators.add(balloonViews[i]
                .createRiseAnimator(_duration, _delay, setup.offsetFactor, offsetTo, offsetFrom));

            // Only the first balloon's start is hooked; the listener is cast to
            // TournamentCompleteLayer.AnimationListener, so it must be one, and that layer's
            // balloons are shown and a sound played.
            if (i == 0 && listener != null) {
                animators.get(i).addListener(new SimpleStartAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ((TournamentCompleteLayer.AnimationListener)listener).layer.mBalloons
                            .setVisibility(VISIBLE);

                        ((TournamentCompleteLayer.AnimationListener)listener).layer
                            .playSoundImmediately(R.raw.balloon_show_view_0043);
                    }
                });
            }
        }

        animatorSet.playTogether(animators);

        // This delays the whole set, on top of each balloon's own delay.
        animatorSet.setStartDelay(delay);

        return animatorSet;
    }

    public AnimatorSet createDefaultBalloonAnimator(final long duration, final long delay,
                                                    final BalloonsAnimatorListener listener) {

        // Balloons start half a screen plus the view height below and end half a screen above:
        // screen height 1920 and view height 600 give from 1560 and to -960.
        return createBalloonAnimator(duration, delay, -0.5F * screenSize.y,
            0.5F * screenSize.y + getHeight(), listener);
    }
}
