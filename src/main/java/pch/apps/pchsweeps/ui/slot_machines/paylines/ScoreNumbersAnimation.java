/*
 * Shows a won score as a large "+N" label that pops in, flashes white, then moves toward a fixed
 * point while it shrinks and fades, with a star burst playing beside it. The constructor builds
 * the hidden label and the burst. startScoreNumbersAnimation runs onSoundsReady, which puts every
 * colour, shadow, scale and move animator into one AnimatorSet, where each is timed by its own
 * start delay, and starts the burst separately. When the final move-and-fade ends, finishAnimation
 * is called.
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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class ScoreNumbersAnimation extends Animation {

    /**
     * These colours are static and mutable and are parsed again each time they are used, so
     * changing one affects instances built or animated afterwards.
     */
    public static String highlightColor = "#ffff00";
    public static String shadowColor = "#383836";
    public static String whiteColor = "#ffffff";

    public TextView scoreText;
    public Point size;
    public StarBurstRemixView burst;

    /**
     * The given size places the burst here and is read again in getFinalPoint to find the label's
     * end position.
     */
    public ScoreNumbersAnimation(Context context, Point size, int scoreNumber) {
        super(context, null, 0, null);

        this.size = size;

        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));


        scoreText = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, View.NO_ID);

        // Groups thousands with commas and shows no decimals, so 1234567 appears as "+1,234,567".
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        String score = decimalFormat.format(scoreNumber);

        scoreText.setText("+" + score);
        int score_color = Color.parseColor(highlightColor);
        scoreText.setTextColor(score_color);


        int shadow_color = Color.parseColor(shadowColor);
        scoreText.setShadowLayer(10, 0, 6, shadow_color);
        scoreText.setTypeface(scoreText.getTypeface(), Typeface.BOLD);
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);

        scoreText.setLayoutParams(layoutParams);
        // The label starts invisible; the alpha holder of the first scale animator sets it to 1
        // when the set starts.
        scoreText.setAlpha(0);

        if (scoreText != null) {
            addView(scoreText);
        }

        burst = new StarBurstRemixView(getContext(), 3, 1.8f, 100f);
        // The burst is 60% of the size and offset right of and below the centre: for 1000×500 it
        // is 600×300 and is placed at x = 500 + 200 = 700, y = 250 + 50 = 300.
        RelativeLayout.LayoutParams burstParams = new RelativeLayout.LayoutParams((int) (size.x * 0.6), (int) (size.y * 0.6));
        burst.setX(size.x / 2 + (int) (size.x * 0.2));
        burst.setY(size.y / 2 + (int) (size.y * 0.1));
        burst.setLayoutParams(burstParams);

        if (burst != null) {
            addView(burst);
        }


    }

    private Point getFinalPoint() {
        Point point = new Point();
        // size.x / 7 is integer division before the multiply, so 1000 gives 142 × 2.1 = 298. The y
        // value subtracts 90% of the label's measured height, so this must run after layout, or
        // the height counts as 0.
        point.set((int) (size.x / 7 * 2.1), (int) (size.y * 0.8) - (int) (scoreText.getHeight() * 0.9));

        return point;
    }

    /**
     * Builds a listener that applies the interpolated colour to the label text.
     * getShadowUpdateListener does the same for the shadow colour, keeping the constructor's
     * radius and offset.
     */
    private ValueAnimator.AnimatorUpdateListener getTextColorUpdateListener() {
        return new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                scoreText.setTextColor(animatedValue);
            }
        };
    }

    private ValueAnimator.AnimatorUpdateListener getShadowUpdateListener() {
        return new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                scoreText.setShadowLayer(10, 0, 6, animatedValue);
            }
        };
    }

    public final Animator createColorAnimator(long startDelay, long duration, int colorFrom, int colorTo, ValueAnimator.AnimatorUpdateListener updateListener) {

        // ArgbEvaluator blends each ARGB channel separately between the two colours, and the
        // listener receives the blended int on every frame.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimator.setDuration(duration);
        colorAnimator.setStartDelay(startDelay);
        colorAnimator.addUpdateListener(updateListener);

        return colorAnimator;
    }

    public void startScoreNumbersAnimation() {

        // No sounds are requested (getSoundResourceIds is empty), so this starts the animation
        // right away.
        onSoundsReady();
    }

    @Override
    public int[] getSoundResourceIds() {
        return new int[0];
    }

    @Override
    public void release() {
        // This cancels only view Animation objects set on the label and burst. The animators built
        // in onSoundsReady are added to the base class's animators list.
        super.release();

        if (scoreText.getAnimation() != null) {
            scoreText.getAnimation().cancel();
        }
        scoreText.clearAnimation();

        if (burst.getAnimation() != null) {
            burst.getAnimation().cancel();
        }
        burst.clearAnimation();
    }

    @Override
    public void onSoundsReady() {


        int color_orig = Color.parseColor(highlightColor);
        int color_white = Color.parseColor(whiteColor);
        int color_shadow = Color.parseColor(shadowColor);
        int color_shadow_white = Color.parseColor(whiteColor);

        // Timeline in ms: from 0 to 412 the text and shadow blend to white. From 412 to 549 they
        // blend back to highlight and shadow. The pop lasts 550, and the move-and-fade runs from
        // 4000 to 4550.
        long shadowToWhite = 412;
        long whiteToColor_speed = 137;


        Animator colorToWhite = createColorAnimator(0, shadowToWhite, color_orig, color_white, new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                scoreText.setTextColor(animatedValue);
            }
        });

        Animator whiteToColor = createColorAnimator(shadowToWhite, whiteToColor_speed, color_white, color_orig, new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                scoreText.setTextColor(animatedValue);
            }
        });

        Animator shadowToWhiteAnim = createColorAnimator(0, shadowToWhite, color_shadow, color_shadow_white, new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                scoreText.setShadowLayer(10, 0, 6, animatedValue);
            }
        });
        Animator whiteToShadowAnim = createColorAnimator(shadowToWhite, whiteToColor_speed, color_shadow_white, color_shadow, new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                scoreText.setShadowLayer(10, 0, 6, animatedValue);
            }
        });

        // Scale starts at 0.6, overshoots to 1.1 at 75% of the 550 ms (about 412 ms), then settles
        // at 1.
        Keyframe frame0 = Keyframe.ofFloat(0, 0.6f);
        Keyframe frame1 = Keyframe.ofFloat(0.75f, 1.1f);
        Keyframe frame2 = Keyframe.ofFloat(1f, 1f);
        // Holding alpha at 1 for the whole pop makes the label visible at the start of the set.
        PropertyValuesHolder alphaValues = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f);
        PropertyValuesHolder xValues = PropertyValuesHolder.ofKeyframe(View.SCALE_X, frame0, frame1, frame2);
        PropertyValuesHolder yValues = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, frame0, frame1, frame2);


        ObjectAnimator xObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(scoreText, xValues, yValues, alphaValues);
        xObjectAnimator.setStartDelay(0);
        xObjectAnimator.setDuration(550);


        AnimatorSet set = new AnimatorSet();


        Point point = getFinalPoint();
        // With a single value, X and Y animate from wherever the label is when the animator starts
        // toward the end point.
        PropertyValuesHolder positionX = PropertyValuesHolder.ofFloat(View.X, point.x);
        PropertyValuesHolder positionY = PropertyValuesHolder.ofFloat(View.Y, point.y);
        PropertyValuesHolder xValues2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.5f);
        PropertyValuesHolder yValues2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.5f);
        PropertyValuesHolder alphaValues2 = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);


        ObjectAnimator xObjectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(scoreText, positionX, positionY, xValues2, yValues2, alphaValues2);
        // The 4000 ms delay holds the label at full size before it moves away, shrinks to half and
        // fades to 0.
        xObjectAnimator2.setStartDelay(4000);
        xObjectAnimator2.setDuration(550);
        xObjectAnimator2.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                finishAnimation();
            }
        });

        // playTogether starts all of these at once, so the order of steps comes only from each
        // animator's own start delay.
        set.playTogether(shadowToWhiteAnim, xObjectAnimator, colorToWhite, whiteToColor, whiteToShadowAnim, xObjectAnimator2);
        animators.add(xObjectAnimator2);
        animators.add(set);
        set.start();

        burst.setUpAnimation(550);
        AnimatorSet burstAnim = burst.getBurstAnimation();
        // The burst is timed apart from the set and begins 110 ms after this call.
        burstAnim.setStartDelay(110);
        burstAnim.start();

    }


}
