/*
 * Describes a single award coin view and builds the animators that push a group of coins outward
 * together. Each coin works out its own target translation from its delay index, its sparkle count
 * and its position relative to a shared midpoint. createCoinsAnimator collects one such animator
 * per coin into a set that runs them in parallel with a common duration, delay and decelerating
 * curve.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin;

public class TokenAwardCoin extends BaseTokenAwardCoin {

    public TokenAwardCoin(Context context) {
        super(context);
    }

    public TokenAwardCoin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TokenAwardCoin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getObjectHeight() {
        return this.getHeight();
    }

    @Override
    public int getObjectWidth() {
        return this.getWidth();
    }

    @Override
    public float getInitScale() {
        return this.initScale;
    }

    @Override
    public float getFinalScale() {
        return this.finalScale;
    }

    @Override
    public int getCoinAngle() {
        return this.coinAngle;
    }

    @Override
    public Point getOriginalPosition() {
        return this.originalPosition;
    }

    /**
     * An empty coins array yields a set with no children, which still runs its start delay.
     */
    public static AnimatorSet createCoinsAnimator(
            long duration, long delay, Point midPoint, TokenAwardCoin[] coins
    ) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        // Every coin receives the same midPoint, which only matters for coins whose sparkleCount
        // is 0.
        for(TokenAwardCoin coin : coins) animatorList.add(coin.createMoveAnimator(midPoint));
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }

    public final ObjectAnimator createMoveAnimator(Point stopPoint) {
        // offsets gives a fraction of the coin's size, chosen by delayIndex. For example, a width
        // of 100, a height of 80 and a fraction of 0.25 give offsets of 25 and 20 pixels. The int
        // casts truncate.
        final float BASE_OFFSET = offsets[this.delayIndex];
        int offSetHorizontal = (int) (this.getWidth() * BASE_OFFSET);
        int offSetVertical = (int) (this.getHeight() * BASE_OFFSET);
        Point dest = null;
        // For case 0, a coin left of or above the stop point gets a negative offset on that axis,
        // so it moves away from the point. Case 2 mirrors the horizontal offset only, and case 3
        // returns the coin to zero translation. The default label sits before case 1, so any other
        // count falls into case 1 and uses the positive offsets.
        switch (this.sparkleCount) {
            case 0:
                if(this.originalPosition.x < stopPoint.x) offSetHorizontal *= -1;
                if(this.originalPosition.y < stopPoint.y) offSetVertical *= -1;
                dest = new Point(offSetHorizontal, offSetVertical);
                break;
            default:
            case 1:
                dest = new Point(offSetHorizontal, offSetVertical);
                break;
            case 2:
                dest = new Point(offSetHorizontal * -1, offSetVertical);
                break;
            case 3:
                dest = new Point(0, 0);
                break;
        }
        // The targets are translations relative to the coin's laid-out position, not absolute
        // screen coordinates.
        PropertyValuesHolder translateXHolder = PropertyValuesHolder.ofFloat(TRANSLATION_X, dest.x);
        PropertyValuesHolder translateYHolder = PropertyValuesHolder.ofFloat(TRANSLATION_Y, dest.y);
        // A rotation holder is added only when coinVariant is nonzero. The coin then turns to
        // coinVariant degrees while it moves, and a variant of 0 moves it without rotating.
        return this.coinVariant != 0
                ? ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    translateXHolder,
                    translateYHolder,
                    PropertyValuesHolder.ofFloat(TokenAwardCoin.ROTATION, this.coinVariant))
                : ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    translateXHolder,
                    translateYHolder);
    }

}
