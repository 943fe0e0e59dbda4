/*
 * An image view that plays one coin of a burst. Its rotation, start and end scale and a few other
 * values come from XML attributes, and a stored position records where it sits in the layout. The
 * static createAnimation takes every coin plus a shared origin point and builds one AnimatorSet in
 * which each coin flies from a spot near the origin back to its own place while it fades in,
 * rotates and scales. Callers should call setOriginalPosition on each coin and let layout finish
 * before building the animation, because the offset and the pivot are read from the coin's stored
 * position and current size at that moment.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.R;

import timber.log.Timber;

public class BaseTokenAwardCoin extends AppCompatImageView implements Repositionable {
    public static final float[] offsets = new float[]{0f, 0.07f, 0.12f, 0.3f};

    /**
     * Rotation the coin reaches at the end of the animation, in degrees as View.ROTATION uses
     * them; read from the coinAngle attribute, default 0.
     */
    public int coinAngle;
    /**
     * Scale the coin grows to, default 1.
     */
    public float finalScale;
    /**
     * Scale the coin starts from, default 0, so by default it grows out of nothing.
     */
    public float initScale;
    public int coinVariant;
    public int sparkleCount;
    public int delayIndex;

    /**
     * Layout position set through setOriginalPosition and read by createAnimation; while it is
     * null the coin gets no travel offset.
     */
    public Point originalPosition;

    public BaseTokenAwardCoin(Context context) {
        super(context, null, 0);
    }

    public BaseTokenAwardCoin(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(attrs);
    }

    public BaseTokenAwardCoin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public static AnimatorSet createAnimation(long duration, Point origin, BaseTokenAwardCoin[] imageViews) {
        PathInterpolator interpolatorOur = new PathInterpolator(0.055f, 0.475f, 0.485f, 0.895f);

        AnimatorSet fullAnimation = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();

        for (BaseTokenAwardCoin view : imageViews) {
            Point point;
            if (view.getOriginalPosition() != null && origin != null) {
                // Absolute distance from the origin to the coin's position plus half the coin's
                // size; e.g. position (100, 300), origin (200, 200) and size 40x40 give
                // |100-200+20| = 80 and |300-200+20| = 120.
                point = new Point(Math.abs(view.getOriginalPosition().x - origin.x + view.getObjectWidth() / 2),
                        Math.abs(view.getOriginalPosition().y - origin.y + view.getObjectHeight() / 2));
            } else {
                // With either point missing the coin gets no offset, so only its rotation, fade
                // and scale play.
                Timber.e("calculateDistanceFromCenter for tokenawardanimation  position is null!!!", new Object[0]);
                point = new Point(0, 0);
            }

            // Coins start displaced towards the origin and move back to their own positions
            Point originalPoint = view.getOriginalPosition();
            if (originalPoint != null && origin != null) {
                // Traced through the example: x stays 80 because 100 < 200, and y becomes -120
                // because 300 >= 200, so the coin starts 80 px right of and 120 px above its
                // place, on the origin's side.
                if (originalPoint.x >= origin.x) {
                    point.x *= -1;
                }
                if (originalPoint.y >= origin.y) {
                    point.y *= -1;
                }
            }

            // The pivot is the centre of the current size; a view not yet measured has width and
            // height 0, so it would rotate and scale around its top-left corner.
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);

            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X, point.x, 0);
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, point.y, 0);
            PropertyValuesHolder rotationLength = PropertyValuesHolder.ofFloat(ROTATION, 0, view.getCoinAngle());
            PropertyValuesHolder alphas = PropertyValuesHolder.ofFloat(ALPHA, 0, 1);

            PropertyValuesHolder scaleXLength = PropertyValuesHolder.ofFloat(SCALE_X, view.getInitScale(), view.getFinalScale());
            PropertyValuesHolder scaleYLength = PropertyValuesHolder.ofFloat(SCALE_Y, view.getInitScale(), view.getFinalScale());

            // All six properties share one animator, so they run on the same timeline and
            // interpolator.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY, rotationLength, alphas, scaleXLength, scaleYLength);
            animators.add(objectAnimator);
        }

        fullAnimation.playTogether(animators);
        // The set's duration and interpolator are passed to every child, so all coins move in
        // step; with duration 1000 the coins wait 650 ms and then animate for 350 ms.
        fullAnimation.setDuration((int)(duration * 0.35));
        fullAnimation.setStartDelay((int)(duration * 0.65));
        fullAnimation.setInterpolator(interpolatorOur);
        return fullAnimation;
    }

    public void setOriginalPosition(Point originalPosition) {
        this.originalPosition = originalPosition;
    }

    public int getCoinAngle() {
        return coinAngle;
    }

    public float getFinalScale() {
        return finalScale;
    }

    public float getInitScale() {
        return initScale;
    }

    /**
     * The size getters back the Repositionable contract and return the current layout size, which
     * is 0 before layout.
     */
    @Override
    public int getObjectHeight() {
        return getHeight();
    }

    @Override
    public int getObjectWidth() {
        return getWidth();
    }

    @Override
    public Point getOriginalPosition() {
        return originalPosition;
    }

    /**
     * Defaults are set first, then each value is overridden from the TokenAwardCoin styleable when
     * attrs are given; the TypedArray is recycled in finally even if a read throws.
     */
    public void readAttributes(AttributeSet attrs) {
        coinAngle = 0;
        initScale = 0;
        finalScale = 1f;
        coinVariant = 0;
        sparkleCount = 3;
        delayIndex = 0;

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.TokenAwardCoin,
                    0,
                    0
            );

            try {
                coinAngle = a.getInt(R.styleable.TokenAwardCoin_coinAngle, coinAngle);
                coinVariant = a.getInt(R.styleable.TokenAwardCoin_coinVariant, coinVariant);

                initScale = a.getFloat(R.styleable.TokenAwardCoin_initScale, initScale);
                finalScale = a.getFloat(R.styleable.TokenAwardCoin_finalScale, finalScale);

                sparkleCount = a.getInt(R.styleable.TokenAwardCoin_sparkleCount, sparkleCount);
                delayIndex = a.getInt(R.styleable.TokenAwardCoin_delayIndex, delayIndex);
            } finally {
                a.recycle();
            }
        }
    }
}
