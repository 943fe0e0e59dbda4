/*
 * Shows one centered letter image that stays hidden until its entrance animation starts. The
 * drawable comes from the first LetterView styleable attribute, falling back to imageResId.
 * Callers build a pop-in animator with createEntranceAnimator and may add a vertical move with
 * createTranslateYAnimator. Neither method starts its animator, so the caller starts and combines
 * them.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class LetterView extends RelativeLayout {
    /**
     * Default drawable, replaced by the XML attribute when one is set. It is read only in the
     * constructor, so changing it later does not change the image shown.
     */
    public int imageResId = R.drawable.letter_view_03b0;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClipChildren(false);
        setClipToPadding(false);

        // The letter is hidden at runtime but left visible in the layout editor so previews show
        // it; the entrance animator makes it visible again.
        if (!isInEditMode()) {
            setVisibility(INVISIBLE);
        }

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LetterView, 0, 0);

            try {
                // Index 0 is the first attribute of the LetterView styleable; when it is unset,
                // the default drawable is kept.
                imageResId = a.getResourceId(0, imageResId);
            } finally {
                a.recycle();
            }
        }

        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        image.setLayoutParams(layoutParams);
        image.setImageResource(imageResId);
        if (image != null) {
            addView(image);
        }
    }

    /**
     * Runs two phases after startDelay. First it scales from 0.5 to 1.5 while sliding from
     * fromPositionX to 0 over duration, then it settles from 1.5 to 1 over secondDuration. With
     * 300, 200 and 100 ms, the letter appears at 100 ms, peaks at 400 ms and rests at 600 ms.
     */
    public Animator createEntranceAnimator(long duration, long secondDuration, float fromPositionX, long startDelay) {
        final float fromScale = 0.5F;
        final float toScale = 1.5F;

        AnimatorSet animator = new AnimatorSet();
        PropertyValuesHolder pvh0 = PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromPositionX, 0F);
        ObjectAnimator anim0 = ObjectAnimator.ofPropertyValuesHolder(LetterView.this, pvh0, pvh1, pvh2);
        anim0.setDuration(duration);
        anim0.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }
        });

        PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat(View.SCALE_X, toScale, 1F);
        PropertyValuesHolder pvh4 = PropertyValuesHolder.ofFloat(View.SCALE_Y, toScale, 1F);
        ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(LetterView.this, pvh3, pvh4);
        anim1.setDuration(secondDuration);
        // The second phase sets VISIBLE too, so the letter shows even if it was hidden again
        // between the two phases.
        anim1.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }
        });
        animator.playSequentially(anim0, anim1);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * Always starts from translationY 0, not from the current offset, so a view already moved
     * jumps back before sliding to offsetY; a negative offsetY moves it up.
     */
    public Animator createTranslateYAnimator(long duration, long delay, float offsetY) {
        float startY = 0F;
        float endY = offsetY;
        Animator animator = ObjectAnimator.ofFloat(LetterView.this, View.TRANSLATION_Y, startY, endY);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }
}
