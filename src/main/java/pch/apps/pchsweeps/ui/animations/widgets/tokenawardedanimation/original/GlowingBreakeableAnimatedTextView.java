/*
 * Builds an unstarted animator set that flings each digit view of the number away from an origin
 * point, moving it sideways by 70% of the screen width and down by a fixed share of the screen
 * height. Digits in the first half of the list tilt to -45 degrees and the rest to +45. All digit
 * animators play together, sharing one duration and a decelerating curve.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;

public class GlowingBreakeableAnimatedTextView extends BaseGlowingBreakeableAnimatedTextView {
    public GlowingBreakeableAnimatedTextView(Context context) {
        this(context, null);
    }

    public GlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimatorSet animateSpread(long duration, Point originPoint) {

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        float parentViewWidth = displayMetrics.widthPixels;
        float parentViewHeight = displayMetrics.heightPixels;

        // Example: 5 digits give a halfLength of 2, so indexes 0 and 1 rotate to -45 and indexes 2
        // to 4 rotate to +45.
        int length = digits.size();
        int halfLength = length / 2;

        AnimatorSet mainAnimatorSet = new AnimatorSet();
        List<Animator> digitSpreadDirectionAnimators = new ArrayList<>();
        ObjectAnimator objectAnimator;
        BaseGlowingTextView digitGlowingTextView;

        for (int index = 0; index < length; index++) {
            digitGlowingTextView = digits.get(index);
            // Null digit entries are skipped, so the set can hold fewer animators than there are
            // digits.
            if (digitGlowingTextView != null) {
                PropertyValuesHolder translatePropertyY, translatePropertyX;
                PropertyValuesHolder spreadRotationProperty;
                Point targetPoint = new Point();

                int maxXSpread = (int) parentViewWidth;
                int maxYSpread = (int) parentViewHeight;

                // Compute targetPointX
                int widthSplits = getWidth() / 3;
                // Each digit's x is estimated from the view's original x plus a third of the view
                // width per index; for example, width 300, original x 100 and index 2 give 300.
                int originXDigit = getOriginalPosition().x + (widthSplits * index);
                // A digit at or right of the origin moves right, otherwise left; on a 1080 px
                // screen the shift is (int)(1080 × 0.7) = 756, so 300 becomes 1056.
                if (originXDigit >= originPoint.x) {
                    targetPoint.x = originXDigit + (int) (maxXSpread * 0.7);
                } else {
                    targetPoint.x = originXDigit - (int) (maxXSpread * 0.7);
                }

                // Compute targetPointY
                targetPoint.y = ((int) getY()) + (int) (maxYSpread * 0.35);

                // The target values are used as translation deltas from 0, not as absolute
                // positions. The y delta is the view's y plus 35% of the screen height and is the
                // same for every digit: y 200 on a 1920 px screen gives 200 + 672 = 872.
                translatePropertyY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, targetPoint.y);
                translatePropertyX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, targetPoint.x);

                int direction = index < halfLength ? -45 : 45;

                spreadRotationProperty = PropertyValuesHolder.ofFloat(View.ROTATION, 0, direction);

                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(digitGlowingTextView, translatePropertyX, translatePropertyY, spreadRotationProperty);
                digitSpreadDirectionAnimators.add(objectAnimator);
            }
        }

        // The set's interpolator and duration are applied to every child animator, so all digits
        // move in step.
        mainAnimatorSet.playTogether(digitSpreadDirectionAnimators.toArray(new ObjectAnimator[0]));
        mainAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mainAnimatorSet.setDuration(duration);

        // The set is only built here; the caller must start it.
        return mainAnimatorSet;
    }
}
