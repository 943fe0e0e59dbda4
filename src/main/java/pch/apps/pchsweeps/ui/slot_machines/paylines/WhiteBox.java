/*
 * Highlights one reel cell with a box that is revealed from left to right, flashed, given a green
 * border and paired with a star burst drawn in its parent. The constructor places the box at
 * position with size, adds a gradient background and a border view, and leaves the box fully
 * transparent. The burst is only created here and is added by addBurstToParent. The
 * create…Animator methods return animators for the caller to schedule; the bounce animator drives
 * rightMargin, which onDraw turns into a clip, and also posts a reel update to reelElementManager.
 */
package pch.apps.pchsweeps.ui.slot_machines.paylines;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.robinhood.ticker.TickerUtils;

import pch.apps.libraries.ui.utils.Utility;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;
import pch.apps.pchsweeps.ui.slot_machines.ReelElementManager;

public class WhiteBox extends RelativeLayout {
    public Point position;
    public StarBurstRemixView burst;
    public Point size;
    public WhiteBackground background;
    public ReelElementManager reelElementManager;
    public WhiteBorder border;
    /**
     * reelIndex and lineIndex are passed unchanged to reelElementManager.updateReel.
     */
    public int reelIndex;
    public int lineIndex;


    /**
     * Fraction of the width hidden from the right edge, from 0 to 1; applyRightMargin throws
     * outside that range.
     */
    public float rightMargin;

    public WhiteBox(Context context, Point position, Point size, ReelElementManager reelElementManager, int reelIndex, int lineIndex) {
        super(context);

        this.position = position;
        this.size = size;
        this.rightMargin = 0;
        this.reelIndex = reelIndex;
        this.lineIndex = lineIndex;

        this.reelElementManager = reelElementManager;

        // A ViewGroup skips onDraw by default, and without this call the right-margin clip would
        // never be applied.
        setWillNotDraw(false);

        setLayoutParams(new RelativeLayout.LayoutParams(this.size.x, this.size.y));
        setX(this.position.x);
        setY(this.position.y);
        this.background = new WhiteBackground(getContext());

        burst = new StarBurstRemixView(getContext(), 3, 1.8f, 80f);
        RelativeLayout.LayoutParams burstParams = new RelativeLayout.LayoutParams((int) (this.size.x * 1.5), (int) (this.size.y * 1.5));
        burst.setLayoutParams(burstParams);

        // The burst is meant for the parent, so its coordinates are the parent's: position
        // (100,50) and size (200,100) give a 300×150 burst at (240,120).
        burst.setX(this.position.x + (int) (this.size.x * 0.7));
        burst.setY(this.position.y + (int) (this.size.y * 0.7));

        if (background != null) {
            addView(background);
        }


        this.border = new WhiteBorder(getContext());

        if (border != null) {
            addView(border);
        }


        // The whole box, including its children, stays invisible until another animator raises its
        // alpha.
        setAlpha(0.0f);

    }

    @Override
    public void onDraw(Canvas canvas) {

        final Rect clipBounds = canvas.getClipBounds();
        // Clipping before super.onDraw limits what is drawn afterwards on this canvas to the left
        // part of the box.
        applyRightMargin(clipBounds);
        canvas.clipRect(clipBounds);
        super.onDraw(canvas);
    }

    public void setRightMargin(float rightMargin) {
        this.rightMargin = rightMargin;
    }

    public Animator createFadeOutAnimator(long startDelay, long duration) {
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this,
                RelativeLayout.ALPHA, 1, 0);
        fadeOutAnimator.setStartDelay(startDelay);
        fadeOutAnimator.setDuration(duration);

        return fadeOutAnimator;
    }

    public Animator createBounceAnimator(long startDelay, final long duration) {
        // Resetting to 0 means the box draws at full width until the reveal animator's first frame
        // sets it to 1.
        rightMargin = 0;

        AnimatorSet animators = new AnimatorSet();

        ValueAnimator va = ValueAnimator.ofFloat(1, 0);
        // For a duration of 1000 the reveal waits startDelay + 100 and then runs for 550. The
        // background alpha has no start delay and runs for the full 1000.
        long clipDuration = (long) (duration * 0.55f);
        int clipDelay = (int) (duration * 0.10);
        va.setStartDelay(startDelay + clipDelay);
        va.setDuration(clipDuration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                // Each frame sets the margin to a value falling from 1 to 0. The margin reaches 0
                // on the last frame and stays within the 0–1 range applyRightMargin requires.
                rightMargin = value;
                invalidate();
            }
        });


        // Background alpha goes 0.35 → 1.2 at the halfway point → 0 at the end.
        Keyframe alphaFrame1 = Keyframe.ofFloat(0.00f, 0.35f);
        Keyframe alphaFrame2 = Keyframe.ofFloat(0.5f, 1.2f);
        Keyframe alphaFrame3 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder holderFade = PropertyValuesHolder.ofKeyframe(View.ALPHA, alphaFrame1, alphaFrame2, alphaFrame3);


        ObjectAnimator alpha = ObjectAnimator.ofPropertyValuesHolder(background, holderFade);

        alpha.setDuration(duration);

        animators.playTogether(va, alpha);

        // The delay counts from when this method is called, not from when the returned set starts.
        // A duration of 1000 posts the update after 80 ms with a duration of 800.
        TickerUtils.postDelayedIfAttached(this, new Runnable() {
            @Override
            public void run() {
                // The check happens when the task runs, so a release before then stops the update.
                if (reelElementManager != null) {
                    reelElementManager.updateReel(reelIndex, lineIndex, (long) (duration * 0.80f));
                }
            }
        }, (long) (duration * 0.08f));

        return animators;
    }

    public void addBurstToParent() {
        // The cast and addView need the box to have a parent already.
        ViewGroup parent = (ViewGroup) getParent();
        if (burst != null) {
            parent.addView(burst);
        }
    }


    /**
     * Narrows the rect to the unhidden part: width 200 with rightMargin 0.25 gives (int)(200 ×
     * 0.75) = 150.
     */
    public void applyRightMargin(Rect rect) {
        if(rightMargin < 0f || rightMargin > 1.0f) {
            throw new RuntimeException("Margins must be in the range of 0-1");
        }

        float width = rect.width();
        float mult = (1 - rightMargin);
        int newWidth = (int)(width * mult);
        // The new rect starts at (0,0), so any left or top offset of the incoming clip is dropped.
        rect.set(new Rect(0, 0, newWidth, rect.height()));
    }

    /**
     * Also requires a parent. Nulling the manager and removing this box's posts stops a pending
     * reel update.
     */
    public void release() {
        if (burst != null) {
            ((ViewGroup) getParent()).removeView(burst);
            reelElementManager = null;
        }


        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(this);
        }

    }

    public Animator createBurstAnimator(long startDelay, long duration, SimpleEndAnimatorListener endAnimatorListener) {
        // The burst runs 2.5 times longer than the given duration, so 400 gives 1000 ms.
        int durationMax = (int) (duration * 2.5);
        burst.setUpAnimation(durationMax);
        AnimatorSet burstAnim = burst.getBurstAnimation();
        burstAnim.setStartDelay(startDelay);

        if (endAnimatorListener != null) {
            burstAnim.addListener(endAnimatorListener);
        }

        return burstAnim;
    }

    public Animator createColorAnimator(long delay, final long duration) {
        int WHITE = Color.rgb(255, 255, 255);
        int GREEN = Color.rgb(0, 204, 0);

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), WHITE, GREEN);
        // The white-to-green blend takes 70% of the duration, and each frame gives the border a
        // new drawable.
        colorAnimator.setDuration((int) (duration * 0.7));
        colorAnimator.setStartDelay(delay);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int animatedValue = (Integer) animation.getAnimatedValue();
                border.setBorderColor(animatedValue);
            }
        });

        return colorAnimator;
    }

    class WhiteBackground extends View {
        public WhiteBackground(Context context) {
            super(context);

            // The inner views read the outer size, so they must be created after size is assigned,
            // as the constructor does.
            setLayoutParams(new ViewGroup.LayoutParams(size.x, size.y));
            PaintDrawable paint = new PaintDrawable();
            paint.setShape(new RectShape());
            paint.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    LinearGradient lg = new LinearGradient(0, 0, width, 0,
                            new int[]{0xFFFFFFFF, 0x00000000, 0xFFFFFFFF},
                            new float[]{0, 0.5f, 1},
                            Shader.TileMode.REPEAT);

                    return lg;
                }
            });
            setBackground(paint);
        }


    }

    class WhiteBorder extends View {

        public WhiteBorder(Context context) {
            super(context);

            setLayoutParams(new ViewGroup.LayoutParams(size.x, size.y));
            int WHITE = Color.rgb(255, 255, 255);

            setBorderColor(WHITE);
        }

        public void setBorderColor(int color) {
            // Only the stroke is coloured: the fill stays transparent, and the stroke is 4 dp wide
            // in the given colour.
            int END_COLOR = 0x00000000;
            GradientDrawable paint = new GradientDrawable();
            paint.setColor(END_COLOR);
            paint.setStroke((int) Utility.INSTANCE.dpToPx(4, getContext()), color);
            setBackground(paint);
        }


    }

}
