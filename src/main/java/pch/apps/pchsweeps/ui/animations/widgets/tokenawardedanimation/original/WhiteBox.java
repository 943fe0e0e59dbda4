/*
 * Builds a bounce for the white box view. The box drops by 7.2 percent of its height over the
 * first half of the duration, then returns to zero translation over the second half, and both
 * steps share a start delay and a decelerating curve.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox;

public class WhiteBox extends BaseWhiteBox {

    public WhiteBox(Context context) {
        super(context);
    }

    public WhiteBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For a height of 500 and a duration of 400 ms, the box moves down 36 pixels in 200 ms and
     * back up in 200 ms. An odd duration loses a millisecond to each int cast.
     */
    public AnimatorSet createBounceAnimator(long duration, long delay) {
        // --- Add Bounce effect --- //
        // In. //
        int firstTranslationTo = (int)(this.getHeight() * 0.072);
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,0,firstTranslationTo);
        inAnimator.setDuration((int)(duration * 0.5));
        // Out. //
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,0);
        outAnimator.setDuration((int)(duration * 0.5));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(inAnimator, outAnimator);
        animatorSet.setStartDelay(delay);
        // Setting the interpolator on the set passes it to both children, so each half decelerates
        // separately.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }

}
