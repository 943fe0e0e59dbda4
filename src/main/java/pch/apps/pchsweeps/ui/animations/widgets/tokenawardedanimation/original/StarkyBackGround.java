/*
 * Supplies the layout for this variant's starry background. It also builds an animator that plays
 * the extra translations of four chosen stars from the base class's two star arrays at once, with
 * a shared duration, delay and decelerating curve.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseStarkyBackGround;

public class StarkyBackGround extends BaseStarkyBackGround {

    public StarkyBackGround(Context context) {
        super(context);
    }

    public StarkyBackGround(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarkyBackGround(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutID() {
        // The base class uses this hook to pick which layout the background shows.
        return R.layout.original_token_award_starky_background;
    }

    /**
     * Indexes 2 and 4 of stars, and 3 and 4 of phaseTwoStars, are used. Both arrays need at least
     * five entries or this throws ArrayIndexOutOfBoundsException.
     */
    public AnimatorSet buildStarAnimator(long duration, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                this.stars[2].getExtraTranslation(),
                this.stars[4].getExtraTranslation(),
                this.phaseTwoStars[3].getExtraTranslation(),
                this.phaseTwoStars[4].getExtraTranslation()
        );

        // An AnimatorSet duration overrides the duration of every child, so the four star
        // translations always run for the same length.
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        return animatorSet;
    }

}
