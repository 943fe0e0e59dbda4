/*
 * An image view that builds alpha animators for itself: a plain fade from transparent to opaque, a
 * keyframed fade-in over a given duration, and a repeating dim to 0.8 opacity. Each method returns
 * a new, unstarted ObjectAnimator that targets this view, so the caller starts, orders or combines
 * them.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

@SuppressWarnings("All")
 public class BaseGlowingBackGround extends AppCompatImageView {

     public BaseGlowingBackGround(Context context) {
       super(context, null, 0);
     }
     public BaseGlowingBackGround(Context context, AttributeSet attrs) {
       super(context, attrs, 0);
     }
     public BaseGlowingBackGround(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
     }

     /**
      * No duration is set here, so the animator keeps the ObjectAnimator default until the caller
      * sets one.
      */
     public ObjectAnimator getBackGroundFadeIn() {
         PropertyValuesHolder holder  = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
         return ObjectAnimator.ofPropertyValuesHolder(this, holder );
     }

     /**
      * Alpha rises slowly through the middle of the run, from 0.5 at 10% to 0.51 at 45% and 0.6 at
      * 70%, then climbs to fully opaque over the last 30%.
      */
     public ObjectAnimator createKeyframeAnimator(long duration) {
         Keyframe k1 = Keyframe.ofFloat(.1f, .5f);
         Keyframe k2 = Keyframe.ofFloat(.45f, .51f);
         Keyframe k3 = Keyframe.ofFloat(.70f, .6f);
         Keyframe k4 = Keyframe.ofFloat(1f, 1f);
         PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.ALPHA, k1, k2, k3, k4);
         ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(this, holder);
         alphaAnimator.setDuration(duration);
         return alphaAnimator;
     }


     /**
      * loopCount is a repeat count, so the animation plays loopCount + 1 times. For example, with
      * loopCount 2 and duration 500, the dim runs three times over 1500 ms after the delay. The
      * delay applies once, before the first play.
      */
     public ObjectAnimator createGlowAnimator(long duration, int loopCount, long delay) {
         ObjectAnimator glowAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.8f);
         glowAnimator.setRepeatCount(loopCount);
         glowAnimator.setDuration(duration);
         glowAnimator.setStartDelay(delay);
         return glowAnimator;
     }
}
