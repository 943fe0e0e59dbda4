/*
 * Coin view for the scratch-game token award: it loads three bitmaps from the multiplier data and
 * builds the animators that move, spin, scale and swap its image. setMultiplierData must run
 * before the builders, because buildFlyInAnimation reads highlightBitmap's size. The builders that
 * scale (pulse, shrink and bounce) read maxScale, so setMaxScale should be called first. Each
 * builder returns an animator without starting it, and the caller chains and starts them.
 * showHighlight and showRevealedImage swap the shown bitmap at most once each, guarded by the
 * highlighted and revealed flags.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.robinhood.ticker.TickerUtils;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;

import timber.log.Timber;

/**
 * Widget whose scratch-specific frame size and coin bitmaps sit on top of the shared coin fields
 * of BaseTokenAwardCoin.
 */
public class ScratchTokenAwardCoin extends BaseTokenAwardCoin {

    public int frameWidth;
    public int frameHeight;
    public ScratchGameMultiplierData multiplierData;
    public boolean highlighted;
    public boolean revealed;
    public Bitmap frontBitmap;
    public Bitmap highlightBitmap;
    public Bitmap revealBitmap;
    /**
     * Base scale set by setMaxScale; pulse, shrink and bounce targets are multiples of it.
     */
    public float maxScale;

    public ScratchTokenAwardCoin(Context context) {
        super(context);
    }

    public ScratchTokenAwardCoin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScratchTokenAwardCoin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void readAttributes(AttributeSet attrs) {

        // Defaults are reset before reading, so a null AttributeSet leaves a zero frame size and
        // setMultiplierData then loads nothing.
        frameWidth = 0;
        frameHeight = 0;
        highlighted = false;
        revealed = false;

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ScratchTokenAwardCoin, 0, 0);
            try {
                frameWidth = a.getDimensionPixelSize(R.styleable.ScratchTokenAwardCoin_frameWidth, frameWidth);
                frameHeight = a.getDimensionPixelSize(R.styleable.ScratchTokenAwardCoin_frameHeight, frameHeight);
            } finally {
                a.recycle();
            }
        }

        // These inherited coin fields get defaults here and are overridden only if the
        // TokenAwardCoin styleable sets them.
        coinAngle = 0;
        initScale = 0.0f;
        finalScale = 1.0f;
        coinVariant = 0;
        sparkleCount = 3;
        delayIndex = 0;

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TokenAwardCoin, 0, 0);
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

    /**
     * The cast requires a ScratchGameMultiplierData or null. Bitmaps are loaded only when the data
     * is non-null and both frame dimensions are non-zero. The frontBitmap null check makes a later
     * call a no-op, so new data will not replace images already loaded.
     */
    public void setMultiplierData(MultiplierData data) {
        multiplierData = (ScratchGameMultiplierData)data;

        if (multiplierData != null) {
            if (frameWidth != 0 && frameHeight != 0) {
                Timber.d(" initForXML Scratch coin width : %s and height: %s", frameWidth, frameHeight);

                int width = frameWidth;
                int height = frameHeight;

                if(frontBitmap == null) {
                    // The same frame size is passed for all three resources. Only the front image
                    // is shown now; the other two are kept for showHighlight and
                    // showRevealedImage.
                    frontBitmap = TickerUtils.decodeSampledBitmap(getResources(), multiplierData.coinResId, width, height);
                    highlightBitmap = TickerUtils.decodeSampledBitmap(getResources(), multiplierData.flippedCoinResId, width, height);
                    revealBitmap = TickerUtils.decodeSampledBitmap(getResources(), multiplierData.frontCoinResId, width, height);
                    setImageBitmap(frontBitmap);
                }
            }
        }
    }

    public AnimatorSet buildFlyInAnimation(long coinFlyTime, long fade, Point bounceEndPoint) {
        AnimatorSet set = new AnimatorSet();

        // Mutates the caller's Point so the coin's top-left lands one highlight-bitmap size up and
        // left of it. For example, a point of (500,400) with a 100x80 bitmap becomes (400,320).
        bounceEndPoint.set(bounceEndPoint.x - highlightBitmap.getWidth() , bounceEndPoint.y - highlightBitmap.getHeight());

        PropertyValuesHolder aRotation2 = PropertyValuesHolder.ofFloat(View.X, bounceEndPoint.x);
        ObjectAnimator moveCoinYtoStart = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.Y, bounceEndPoint.y),
                aRotation2,
                PropertyValuesHolder.ofFloat(View.ROTATION, -85));

        moveCoinYtoStart.setInterpolator(new DecelerateInterpolator());
        // Splits coinFlyTime 51/49 between the move and the spin. With 1000 ms that gives 510 ms,
        // then 490 ms. The fade delay applies only before the move.
        moveCoinYtoStart.setDuration((int) (0.51 * coinFlyTime));
        moveCoinYtoStart.setStartDelay(fade);

        // Starts at -85, where the move leaves the rotation, so the spin continues with no jump.
        PropertyValuesHolder aPropertyValuesHolder = PropertyValuesHolder.ofFloat(View.ROTATION, -85, -145);
        ObjectAnimator rotateCoin = ObjectAnimator.ofPropertyValuesHolder( this, aPropertyValuesHolder );
        rotateCoin.setDuration((int)(coinFlyTime * .49));
        rotateCoin.setInterpolator(new DecelerateInterpolator(1.2f));

        set.playSequentially(moveCoinYtoStart, rotateCoin);
        return set;
    }

    public ObjectAnimator buildPulseAnimation(long coinPauseTime, long fade) {
        // Grows from the current scale to 1.3 times maxScale. For example, maxScale 2 gives 2.6.
        PropertyValuesHolder pulseX = PropertyValuesHolder.ofFloat(View.SCALE_X, getScaleX(), maxScale * 1.3f);
        PropertyValuesHolder pulseY = PropertyValuesHolder.ofFloat(View.SCALE_Y, getScaleY(), maxScale * 1.3f);
        ObjectAnimator pulse1 = ObjectAnimator.ofPropertyValuesHolder(this, pulseX, pulseY);
        pulse1.setDuration(coinPauseTime);
        pulse1.setStartDelay(fade);
        return pulse1;
    }

    public void showRevealedImage(){
        if(!revealed) {
            revealed = true;
            setImageBitmap(revealBitmap);
        }
    }

    /**
     * Shrinks to 0.55 times maxScale while moving to moveToPoint shifted left by 0.35 of the
     * scaled width. With a width of 100 and maxScale 2, the coin ends at scale 1.1, 70 px left of
     * the point.
     */
    public Animator buildShrinkAnimation(long coinShrinkTime, long fade, Point moveToPoint) {

        PropertyValuesHolder scaleXPos3 = PropertyValuesHolder.ofFloat(View.SCALE_X, maxScale * 0.55f);
        PropertyValuesHolder scaleYPos3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, maxScale * 0.55f);

        // Shift left by part of the scaled width
        PointF adjustedFinalPoint = new PointF(moveToPoint.x - (getWidth() * maxScale * 0.35f), moveToPoint.y);
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.X, adjustedFinalPoint.x);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.Y, adjustedFinalPoint.y);

        ObjectAnimator pos3Animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleXPos3, scaleYPos3, holder, holder1);
        pos3Animator.setDuration(coinShrinkTime);
        pos3Animator.setStartDelay(fade);
        return pos3Animator;
    }

    public void showHighlight(){
        if(!highlighted) {
            highlighted = true;
            setImageBitmap(highlightBitmap);
        }
    }

    public ObjectAnimator buildScaleToHeightAnimation(long time, float height, long startTime) {
        // Scale so that the view's height becomes the given height
        float scaleFactor = height / getHeight();
        PropertyValuesHolder scaleXPos1 = PropertyValuesHolder.ofFloat(View.SCALE_X, getScaleX(), scaleFactor);
        PropertyValuesHolder scaleYPos1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, getScaleY(), scaleFactor);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleXPos1, scaleYPos1);
        scaleAnimator.setDuration(time);
        scaleAnimator.setStartDelay(startTime);
        return scaleAnimator;
    }

    /**
     * fullWidth sets the horizontal spacing.
     * The path starts at the view's current position, not at startPoint. Only startPoint.y is
     * used.
     */
    public ValueAnimator buildZigzagAnimation(Point startPoint, int fullWidth, int fullDistance, int zigzagNumber, long duration, Animator.AnimatorListener listener){
        Path path = new Path();

        // zigzagNumber 2 gives 5 vertices after the starting point.
        int numberOfPoints = (2 * zigzagNumber) + 1;

        // X steps are stretched by 1.2 when drawing
        int xSegment = fullWidth / numberOfPoints;
        int ySegment = (int) (fullDistance);

        float currentX = getX();
        int currentY;

        path.moveTo(getX(), getY());

        for(int ii = 0; ii < numberOfPoints; ii++) {
            currentX = (int) (currentX + (int) (xSegment * 1.2));

            // Even vertices drop to 1.4*fullDistance below startPoint.y, and odd ones rise to 95%
            // of startPoint.y. This is why only the y of startPoint matters.
            if(ii % 2 == 0) {
                currentY = startPoint.y + (int) (ySegment * 1.4);
            }
            else {
                currentY = (int) (startPoint.y * 0.95);
            }

            path.lineTo(currentX, currentY);
        }

        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0, 1);

        pathAnimator.setDuration(duration);
        pathAnimator.setInterpolator(new AccelerateInterpolator(.85f));
        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            public float[] position = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The fraction already includes the AccelerateInterpolator, so the coin speeds up
                // along the arc length, not per segment.
                float t = valueAnimator.getAnimatedFraction();

                // A fresh PathMeasure is built on every frame from the path captured at build
                // time. Moving the view later does not change the route.
                PathMeasure pm = new PathMeasure(path, false);

                float distance = pm.getLength() * t;

                pm.getPosTan(distance, this.position, null);

                setX(position[0]);
                setY(position[1]);
            }
        });

        pathAnimator.addListener(listener);

        return pathAnimator;
    }

    public AnimatorSet buildSlideInAnimation(long slideTime, long coastTime, Point finalPoint, Animator.AnimatorListener listener) {
        // Reassigns a local copy, so the caller's Point is untouched. The target is moved left by
        // a fifth of the view width.
        finalPoint = new Point(finalPoint.x - getWidth() / 5, finalPoint.y);

        AnimatorSet set = new AnimatorSet();

        // The 1 ms alpha step makes the coin opaque just before the slide, since the two play in
        // sequence.
        ObjectAnimator alphaIn = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
        alphaIn.setDuration(1);

        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, -30f);

        ObjectAnimator slide = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.X, getX() - (getWidth() * 2), finalPoint.x),
                PropertyValuesHolder.ofFloat(View.Y, getY(), finalPoint.y),
                rotate);
        slide.setDuration(slideTime);
        slide.setInterpolator(new LinearInterpolator());

        set.playSequentially(alphaIn, slide);
        set.addListener(listener);
        // The start delay and the listener are on the whole set, so the listener fires around both
        // steps.
        set.setStartDelay(coastTime);
        return set;
    }

    @Override
    public Point getOriginalPosition() {
        return originalPosition;
    }

    @Override
    public int getObjectWidth() {
        return getWidth();
    }

    @Override
    public int getObjectHeight() {
        return getHeight();
    }

    @Override
    public int getCoinAngle() {
        return coinAngle;
    }

    @Override
    public float getInitScale() {
        return initScale;
    }

    @Override
    public float getFinalScale() {
        return finalScale;
    }

    /**
     * Applies the scale immediately and also stores it as the base for later builders.
     */
    public void setMaxScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        maxScale = scale;
    }

    public ObjectAnimator buildBounceAnimation(long bellBounceTime, long bellPauseTime, Point bounceEndPoint, ValueAnimator.AnimatorUpdateListener listener, Animator.AnimatorListener pulseListener) {

        PropertyValuesHolder moveCoinYtoStart = PropertyValuesHolder.ofFloat(View.Y, bounceEndPoint.y);
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.X, bounceEndPoint.x);

        // Rotation starts at -145, the end angle of the fly-in spin. It turns to -220 by the
        // half-way point.
        Keyframe keyframeRotation1 = Keyframe.ofFloat(0f, -145f);
        Keyframe keyframeRotation2 = Keyframe.ofFloat(0.5f, -220f);

        // Keyframes only 0.01 apart snap the rotation to 0 and then -1 almost instantly. Between
        // 0.52 and 0.98 it eases to -30, snaps back to 0 at 0.99 and holds to the end.
        Keyframe keyframeRotation3bottle = Keyframe.ofFloat(0.51f, 0);
        Keyframe keyframeRotation3bell = Keyframe.ofFloat(0.52f, -1);
        // Do a Little rebound
        Keyframe keyframeRotation4bottle = Keyframe.ofFloat(0.98f, -30);
        Keyframe keyframeRotation4bell = Keyframe.ofFloat(0.99f, 0);
        int endRotation = 0;
        Keyframe keyframeRotation5 = Keyframe.ofFloat(1f, endRotation);

        PropertyValuesHolder rotation1 = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                keyframeRotation1, keyframeRotation2, keyframeRotation3bottle, keyframeRotation3bell,
                keyframeRotation4bottle, keyframeRotation4bell, keyframeRotation5);

        Keyframe keyframeScale1 = Keyframe.ofFloat(0f, maxScale);
        Keyframe keyframeScale2bottle = Keyframe.ofFloat(0.5f, maxScale);

        // Scale holds maxScale for the first half, then jumps to 1.08 times it and stays there.
        // For example, maxScale 2 goes to 2.16.
        Keyframe keyframeScale3bottle = Keyframe.ofFloat(0.51f, maxScale * 1.08f);
        Keyframe keyframeScale3bell = Keyframe.ofFloat(0.52f, maxScale * 1.08f);
        Keyframe keyframeScale4 = Keyframe.ofFloat(1f, maxScale * 1.08f);

        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                keyframeScale1, keyframeScale2bottle, keyframeScale3bottle, keyframeScale3bell, keyframeScale4);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                keyframeScale1, keyframeScale2bottle, keyframeScale3bottle, keyframeScale3bell, keyframeScale4);

        ObjectAnimator bell1 = ObjectAnimator.ofPropertyValuesHolder(
                this,
                moveCoinYtoStart,
                holder,
                rotation1,
                holderScaleX,
                holderScaleY);

        // The interpolator warps the whole timeline, so the keyframe fractions are reached in
        // accelerated time, not at those shares of the duration.
        bell1.setInterpolator(new AccelerateInterpolator());
        bell1.setDuration(bellBounceTime);
        bell1.setStartDelay(bellPauseTime);

        bell1.addUpdateListener(listener);
        bell1.addListener(pulseListener);

        return bell1;
    }
}
