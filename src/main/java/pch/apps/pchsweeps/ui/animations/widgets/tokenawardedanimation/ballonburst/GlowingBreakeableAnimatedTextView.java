/*
 * Builds a burst animation for a number drawn as separate digit views: each digit tilts relative
 * to a screen point, then shrinks to half size and fades out. Positions come from the base class's
 * digits and their current on-screen locations, so the views must already be laid out and
 * attached. Each digit gets its own rotate-then-vanish sequence, and all of the sequences play
 * together. The returned set is not started.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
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
    super(context, null, 0);
  }

  public GlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public GlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * burst_point must be in screen coordinates, to match getLocationOnScreen. Null digits are
   * skipped; if none remain, the set has no children.
   */
  public AnimatorSet createBurstAnimator(long duration, Point burst_point) {
    DisplayMetrics size = getContext().getResources().getDisplayMetrics();

    final int digits_size = digits.size();


    final AnimatorSet result = new AnimatorSet();
    List<AnimatorSet> animations = new ArrayList<>();

    //run through all the digits and scale their animation
    for (int i = 0; i < digits_size; i++) {
      final BaseGlowingTextView current = (BaseGlowingTextView) digits.get(i);

      if (current != null) {

        /***** layout measurements ******/
        int container_width = size.widthPixels;
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so each digit reports its unconstrained content
        // size.
        current.measure(0, 0); //so that we can get the actual rendering size


        int[] digit_Origins = new int[2];
        current.getLocationOnScreen(digit_Origins);

        // Vector from the digit's centre to the burst point. The halving uses integer division, so
        // a width of 41 gives 20.
        double displacement_point_x =
            burst_point.x - (digit_Origins[0] + (current.getMeasuredWidth() / 2));
        double displacement_point_y =
            burst_point.y - (digit_Origins[1] + (current.getMeasuredHeight() / 2));

        double distance_from_source =
            Math.sqrt(Math.pow(displacement_point_x, 2.0) + Math.pow(displacement_point_y, 2.0));


        /************* compute rotations **************/
        int direction =
            (displacement_point_x * displacement_point_y) > 0 ? 1 : -1; //same hem = positive
        // The tilt shrinks with distance and truncates toward zero. With width 1080 and distance
        // 200: 20*(1080-400)/1080 = 12.6, so 12 degrees times direction. Past half the width the
        // sign flips; a distance of 700 gives -5.
        int rotation = ((int) ((20.0 * (container_width - 2 * distance_from_source)
            / container_width))) * direction;


        /***************** compute pivots **********/
        float pivot_x = current.getMeasuredWidth() / 2;
        // Screen y grows downward, so a point below the digit pivots it on its top edge; otherwise
        // it pivots on the bottom edge.
        float pivot_y = (displacement_point_y > 0) ? 0 : current.getMeasuredHeight();

        PropertyValuesHolder pivot_x_pvs = PropertyValuesHolder.ofFloat("pivotX", pivot_x);
        PropertyValuesHolder pivot_y_pvs = PropertyValuesHolder.ofFloat("pivotY", pivot_y);

            /************** create and configure rotation animator **********/
        PropertyValuesHolder pvh =
            PropertyValuesHolder.ofFloat(View.ROTATION, 0, rotation);
        ObjectAnimator ratatate = ObjectAnimator
            .ofPropertyValuesHolder(current, pvh, pivot_x_pvs, pivot_y_pvs);
        // The 64% here plus the 36% for the grow phase add up to the full duration for each digit.
        ratatate.setDuration((long) (duration * 0.64f));


        //digits far from the burst point break later
        float offset = (distance_from_source >= (container_width / 8)) ? 0.3f : 0.00f;


        // These fractions are of the grow animator's own time. With offset 0, scale drops from 1
        // to 0.5 between 0.01 and 0.02, and alpha drops to 0 between 0.05 and 0.07. The offset
        // must stay below 0.93 so the keyframes remain ascending.
        Keyframe grow_value_kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe grow_value_kf1 = Keyframe.ofFloat(0.01f + offset, 1f);
        Keyframe grow_value_kf2 = Keyframe.ofFloat(0.02f + offset, 0.5f);
        Keyframe grow_value_kf3 = Keyframe.ofFloat(1.00f, 0.5f);

        Keyframe appear_value_kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe appear_value_kf1 = Keyframe.ofFloat(0.05f + offset, 1f);
        Keyframe appear_value_kf2 = Keyframe.ofFloat(0.07f + offset, 0f);
        Keyframe appear_value_kf3 = Keyframe.ofFloat(1.00f, 0f);


            /********** create and configure grow animator **********/
        PropertyValuesHolder alpha_pvh =
            PropertyValuesHolder.ofKeyframe(View.ALPHA, appear_value_kf0, appear_value_kf1,
                appear_value_kf2, appear_value_kf3);
        PropertyValuesHolder scaleX_pvh =
            PropertyValuesHolder.ofKeyframe(View.SCALE_X, grow_value_kf0, grow_value_kf1,
                grow_value_kf2, grow_value_kf3);
        PropertyValuesHolder scaleY_pvh =
            PropertyValuesHolder.ofKeyframe(View.SCALE_Y, grow_value_kf0, grow_value_kf1,
                grow_value_kf2, grow_value_kf3);
        ObjectAnimator grow =
            ObjectAnimator.ofPropertyValuesHolder(current, alpha_pvh, scaleX_pvh, scaleY_pvh);
        grow.setDuration((long) (duration * 0.36f));


        //lets start the grow after the ratate animation is complete
        AnimatorSet row_anims = new AnimatorSet();
        row_anims.playSequentially(ratatate, grow);
        animations.add(row_anims);
      }
    }

    //that should take care of all the digits
    AnimatorSet[] animationArray = (AnimatorSet[]) animations.toArray(new AnimatorSet[0]);
    result.playTogether(animationArray);

    // When the outer set starts, it applies the decelerate easing to its child animations.
    result.setInterpolator(new DecelerateInterpolator());

    return result;
  }
}
