/*
 * A FrameLayout that inflates the blaster layout and builds a staged AnimatorSet: the blaster
 * image rotates and grows, three flash views pop in one after another, the image bursts, the
 * flashes expand and fade together, and a laser animation closes the sequence. initViews, run by
 * every constructor, looks up the children and builds the shared scale and alpha holders that
 * buildAnimation and both helpers reuse. All timings are fractions of the duration given to
 * buildAnimation.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class BlasterView
  extends FrameLayout
{
  public View blasterImage;
  public View centerFlash;
  public PropertyValuesHolder alphaHolder;
  public LaserView laserView;
  public View leftFlash;
  public PropertyValuesHolder scaleXHolder;
  public PropertyValuesHolder scaleYHolder;
  public View rightFlash;
  
  public BlasterView(Context context)
  {
    super(context);
    initViews();
  }
  
  public static View getBlasterImage(BlasterView view)
  {
    return view.blasterImage;
  }
  
  public BlasterView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    initViews();
  }
  
  public BlasterView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
    initViews();
  }
  
  public final void initViews()
  {
    inflate(getContext(), R.layout.blaster_view_0042, this);
    this.blasterImage = findViewById(R.id.beam_view_0183);
    this.leftFlash = findViewById(R.id.blaster_view_035f);
    this.centerFlash = findViewById(R.id.blaster_view_0360);
    this.rightFlash = findViewById(R.id.blaster_view_0361);
    this.laserView = ((LaserView)findViewById(R.id.beam_view_035e));
    // The shared scale keyframes reach 1.2 at fraction 0.9 and settle at 1.0. These same holder
    // objects go to the blaster animator and all three blast animators, so editing them changes
    // every one of them.
    Keyframe[] keyframes = { Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.9F, 1.2F), Keyframe.ofFloat(1.0F, 1.0F) };
    this.scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframes);
    this.scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframes);
    // The shared alpha holder pairs 1.0 at fraction 0.5 with 0.0 at the end. It is reused by the
    // burst animator and the three flash-out animators.
    keyframes = new Keyframe[] { Keyframe.ofFloat(0.5F, 1.0F), Keyframe.ofFloat(1.0F, 0.0F) };
    this.alphaHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframes);
  }
  
  public AnimatorSet buildAnimation(long duration, long startDelay)
  {
    // With a duration of 1000, the blaster grows from 0 to 160 ms and the left flash pops from 160
    // to 270, the center from 270 to 430 and the right from 430 to 590. The burst runs from 670 to
    // 750, the flashes fade out from 700 to 910, and the laser runs from 700 to 1000.
    long growDuration = (long)(duration * 0.16F);
    Keyframe[] rotationFrames = new Keyframe[] { Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.9F, 180.0F), Keyframe.ofFloat(1.0F, 180.0F) };
    ObjectAnimator blasterAnimator = SdkCallBridge.animateValues(this.blasterImage, new PropertyValuesHolder[] { PropertyValuesHolder.ofKeyframe(View.ROTATION, rotationFrames), this.scaleXHolder, this.scaleYHolder }, growDuration, 0L);
    blasterAnimator.addListener(new BlasterView$1(this));
    ObjectAnimator leftBlast = createBlastAnimator(this.leftFlash, (long)(duration * 0.11F), growDuration);
    ObjectAnimator centerBlast = createBlastAnimator(this.centerFlash, growDuration, (long)(duration * 0.27F));
    ObjectAnimator rightBlast = createBlastAnimator(this.rightFlash, growDuration, (long)(duration * 0.43F));
    Keyframe[] burstFrames = { Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.5F, 4.0F) };
    PropertyValuesHolder burstX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, burstFrames);
    PropertyValuesHolder burstY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, burstFrames);
    ObjectAnimator burstAnimator = SdkCallBridge.animateValues(this.blasterImage, new PropertyValuesHolder[] { this.alphaHolder, burstX, burstY }, (long)(duration * 0.08F), (long)(duration * 0.67F));
    burstAnimator.addListener(new BlasterView$3(this));
    long flashDuration = (long)(duration * 0.21F);
    long flashDelay = (long)(duration * 0.7F);
    // The flashes expand to peak scales of 4, 5 and 6, left to right, and share one duration and
    // one delay, so they fade out together.
    ObjectAnimator leftFlashOut = createFlashAnimator(this.leftFlash, 4.0F, flashDuration, flashDelay);
    ObjectAnimator centerFlashOut = createFlashAnimator(this.centerFlash, 5.0F, flashDuration, flashDelay);
    ObjectAnimator rightFlashOut = createFlashAnimator(this.rightFlash, 6.0F, flashDuration, flashDelay);
    AnimatorSet laserAnimation = this.laserView.createLaserAnimation((long)(duration * 0.3F), flashDelay);
    AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);
    animatorSet.playTogether(new Animator[] { blasterAnimator, leftBlast, centerBlast, rightBlast, burstAnimator, leftFlashOut, centerFlashOut, rightFlashOut, laserAnimation });
    return animatorSet;
  }
  
  /**
   * Animates a flash view with the shared overshoot scale and sets it visible when the animator
   * starts, so each flash appears only at its own delay.
   */
  public final ObjectAnimator createBlastAnimator(final View view, long duration, long startDelay)
  {
    ObjectAnimator animator = SdkCallBridge.animateValues(view, new PropertyValuesHolder[] { this.scaleXHolder, this.scaleYHolder }, duration, startDelay);
    animator.addListener(new SimpleStartAnimatorListener()
    {
      @Override
      public void onAnimationStart(Animator startedAnimator)
      {
        view.setVisibility(View.VISIBLE);
      }
    });
    return animator;
  }
  
  /**
   * Scales the view from 1 toward the given scale with the shared alpha. A new scale pair is built
   * on each call because each flash uses a different peak.
   */
  public final ObjectAnimator createFlashAnimator(View view, float scale, long duration, long startDelay)
  {
    Keyframe[] keyframes = { Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.5F, scale) };
    PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframes);
    PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframes);
    return SdkCallBridge.animateValues(view, new PropertyValuesHolder[] { this.alphaHolder, scaleX, scaleY }, duration, startDelay);
  }
}
