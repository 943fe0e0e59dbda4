/*
 * An image view that records its starting position and size, then builds animators that drop it in
 * from above and shrink it. Construction captures position and size, but before layout these are
 * usually zero, so the capture methods can be called again once the view is laid out. maxScale
 * multiplies both the shrink target in createScaleAnimator and the offset from
 * getTranslationOffset, so setMaxScale should run before either. createEntranceAnimatorSet reads
 * originalPosition, so a position must be captured before it is called.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.Repositionable;

import timber.log.Timber;

public class MultiplierSeal extends AppCompatImageView implements Repositionable {

    public Point originalPosition;
    public Point originalWidthAndHeight;
    public float maxScale;

    public MultiplierSeal(Context context) {
        super(context, null, 0);
        init();
    }

    public MultiplierSeal(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public MultiplierSeal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        captureOriginalPosition();
        captureOriginalWidthAndHeight();
        // A value of 1 leaves the shrink target and translation offset unscaled.
        maxScale = 1f;
    }

    public void captureOriginalPosition() {
        // getX and getY include any current translation, and the int cast drops fractions.
        originalPosition = new Point((int) getX(), (int) getY());
    }

    public void captureOriginalWidthAndHeight() {
        originalWidthAndHeight = new Point(getWidth(), getHeight());
        Timber.d("Multiplier seal height %s and width %s", originalWidthAndHeight.y, originalWidthAndHeight.x);
    }

    @Override
    public Point getOriginalPosition() {
        return originalPosition;
    }

    @Override
    public int getObjectWidth() {
        return getWidth();
    }

    public Point getOriginalWidthAndHeight() {
        return originalWidthAndHeight;
    }

    @Override
    public int getObjectHeight() {
        return getHeight();
    }

    public PointF getTranslationOffset() {
        // Uses the stored size, not the current one: 47% of the width and 40% of the height, times
        // maxScale. For example, 200 by 100 at maxScale 2 gives (188, 80).
        return new PointF(originalWidthAndHeight.x * 0.47f * maxScale, originalWidthAndHeight.y * 0.4f * maxScale);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public ObjectAnimator createScaleAnimator(long animationDuration, ValueAnimator.AnimatorUpdateListener updateListener) {
        // Only end values are given, so the animation starts from the current scale. The target is
        // a third of maxScale; maxScale 3 ends at 0.99.
        PropertyValuesHolder scaleX =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.33f * maxScale);
        PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.33f * maxScale);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY);
        scaleAnimator.setDuration(animationDuration);
        scaleAnimator.addUpdateListener(updateListener);
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        return scaleAnimator;
    }


    /**
     * Builds the entrance animation of the multiplier seal.
     * <br>
     * Animation :
     * <ol>
     * <li>Becomes fully visible</li>
     * <li>Slides in from above with a slight rotation, overshooting its position</li>
     * <li>Settles back into place</li>
     * </ol>
     *
     * @param animationDuration               total duration of the slide animations
     * @param startDelay                      delay before the animation starts
     * @param translateAnimatorUpdateListener receives updates of the slide-in animation
     * @param listener                        listener of the whole animation set
     * @return multiplier animation set
     */
    public AnimatorSet createEntranceAnimatorSet(long animationDuration,
                                                 long startDelay,
                                                 ValueAnimator.AnimatorUpdateListener translateAnimatorUpdateListener,
                                                 Animator.AnimatorListener listener) {

        // This start translation puts the view's bottom edge at the parent's top. With height 100
        // and y 250 it is -350, so the view spans -100 to 0.
        int slideInOffset = -getHeight() - originalPosition.y;

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1.f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(this, alpha);
        // One millisecond makes the view visible almost at once, before the slide begins.
        alphaAnimator.setDuration(1);

        Keyframe keyframe1 = Keyframe.ofFloat(0.1f, 0f);
        Keyframe keyframe2 = Keyframe.ofFloat(0.45f, -1f);
        Keyframe keyframe3 = Keyframe.ofFloat(0.7f, -3f);

        // The lower slide does not animate rotation, so whatever tilt this animator ends with
        // remains afterwards.
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                keyframe1,
                keyframe2,
                keyframe3);

        // Ends 30% of the height below the resting spot, which is the overshoot; height 100 gives
        // 30.
        PropertyValuesHolder translateSlideUp =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                        slideInOffset, (int) (getHeight() * 0.3));

        ObjectAnimator translateAnimatorUpper = ObjectAnimator.ofPropertyValuesHolder(this,
                translateSlideUp, rotationHolder);
        // The two slides split the duration 70/30, so 1000 ms gives 700 and 300. The alpha step
        // adds its own millisecond.
        translateAnimatorUpper.setDuration((int) (animationDuration * 0.7));

        PropertyValuesHolder translateSlideDown =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);

        ObjectAnimator translateAnimatorLower = ObjectAnimator.ofPropertyValuesHolder(this,
                translateSlideDown);

        // Only the upper slide reports frames to this listener.
        translateAnimatorUpper.addUpdateListener(translateAnimatorUpdateListener);
        translateAnimatorLower.setDuration((int) (animationDuration * 0.3));

        AnimatorSet tokenCentersAnimatorSet = new AnimatorSet();
        tokenCentersAnimatorSet.addListener(listener);
        tokenCentersAnimatorSet.playSequentially(alphaAnimator, translateAnimatorUpper, translateAnimatorLower);
        // An interpolator set on an AnimatorSet is applied to every child, so all three steps
        // decelerate.
        tokenCentersAnimatorSet.setInterpolator(new DecelerateInterpolator());
        tokenCentersAnimatorSet.setStartDelay(startDelay);
        return tokenCentersAnimatorSet;
    }

}
