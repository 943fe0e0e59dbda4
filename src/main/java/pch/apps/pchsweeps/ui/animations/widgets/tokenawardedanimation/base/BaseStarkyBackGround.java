/*
 * An abstract layout that inflates a subclass-supplied layout into itself in every constructor and
 * binds its views with ButterKnife. It builds animators for two groups of star views, stars and
 * phaseTwoStars, which must be filled before these methods are used. The stars supply their own
 * animators; this class sets their timing and deceleration and groups them.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("All")
public abstract class BaseStarkyBackGround extends RelativeLayout {

    public BaseWhiteStar[] stars;
    public BaseWhiteStar[] phaseTwoStars;

    public BaseStarkyBackGround(Context context) {
        super(context);
        // initView runs inside the constructor, before subclass fields are initialized, so
        // getLayoutID must not depend on subclass instance state.
        initView();
    }
    public BaseStarkyBackGround(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public BaseStarkyBackGround(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView();
    }

    public void initView(){
        inflate(this.getContext(), this.getLayoutID(),this);
        ButterKnife.bind(this,this);
    }

    /**
     * Override to supply the layout ID that should be inflated within the View
     */

    public abstract int getLayoutID();

    /**
     * Alpha 0 hides the phase-two stars but keeps their place in the layout.
     */
    public void hidePhaseTwoStars(){
        for(BaseWhiteStar star : phaseTwoStars){
            star.setAlpha(0f);
        }
    }

    /**
     * Translation and fade-out animation of the phase two star at the given position
     */

    public ObjectAnimator createStarFadeOut(long duration, long delay, int position) {
        // position indexes phaseTwoStars. The star builds the animator, and this method only sets
        // its duration, delay and deceleration.
        ObjectAnimator animator = phaseTwoStars[position].getStarTranslationAndFadeOut();

        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Plays the translations of all stars together
     */

    public AnimatorSet createStarTranslations(long duration, long delay) {
        // Setting the duration on the set applies it to every star's translation, and the delay
        // applies once before all of them start together.
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animations = new ArrayList<>();
        for(BaseWhiteStar star : stars){
            animations.add(star.getStarTranslation());
        }
        animatorSet.playTogether(animations);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }
}
