/*
 * A FrameLayout that inflates the beam layout, keeps its beam image and laser child, and builds
 * one timed AnimatorSet for the beam effect. Every constructor runs initViews, so beamImage and
 * laserView are set before buildAnimation reads them. buildAnimation sets each phase as a fraction
 * of the given duration and combines the image spin, the image fade-out and the laser's own
 * animation into a set created with startDelay.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.bridge.SdkCallBridge;
import pch.apps.pchsweeps.R;

public class BeamView
  extends FrameLayout
{
  public View beamImage;
  public LaserView laserView;
  
  public BeamView(Context context)
  {
    super(context);
    initViews();
  }
  
  /**
   * A static accessor that the start listeners in BeamView$1 and BeamView$2 use to reach
   * beamImage.
   */
  public static View getBeamImage(BeamView view)
  {
    return view.beamImage;
  }
  
  public BeamView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    initViews();
  }
  
  public BeamView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
    initViews();
  }
  
  public final void initViews()
  {
    LayoutInflater.from(getContext()).inflate(R.layout.beam_view_003e, this);
    this.beamImage = findViewById(R.id.beam_view_0183);
    this.laserView = ((LaserView)findViewById(R.id.beam_view_035e));
  }
  
  public AnimatorSet buildAnimation(long duration, long startDelay)
  {
    // Rotation runs from 45 to 765 degrees, two full turns, while scale grows from 0 to 1. With a
    // duration of 1000, this spin runs from 0 to 230 ms.
    Keyframe[] rotationFrames = new Keyframe[] { Keyframe.ofFloat(0.0F, 45.0F), Keyframe.ofFloat(1.0F, 765.0F) };
    PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, rotationFrames);
    Keyframe[] growFrames = new Keyframe[] { Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(1.0F, 1.0F) };
    PropertyValuesHolder growX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, growFrames);
    PropertyValuesHolder growY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, growFrames);
    ObjectAnimator spinAnimator = ObjectAnimator.ofPropertyValuesHolder(this.beamImage, new PropertyValuesHolder[] { rotation, growX, growY });
    spinAnimator.addListener(new BeamView$1(this));
    spinAnimator.setDuration((long)(duration * 0.23F));
    spinAnimator.setStartDelay((long)(duration * 0.0F));
    // The fade and the laser share this delay. With a duration of 1000, the fade runs from 590 to
    // 690 ms (scale 1 to 4, alpha 1 to 0), and the laser starts at 590 ms for 400 ms.
    long fadeDelay = (long)(duration * 0.59F);
    Keyframe[] expandFrames = new Keyframe[] { Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(1.0F, 4.0F) };
    PropertyValuesHolder expandX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, expandFrames);
    PropertyValuesHolder expandY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, expandFrames);
    Keyframe[] fadeFrames = new Keyframe[] { Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(1.0F, 0.0F) };
    PropertyValuesHolder fade = PropertyValuesHolder.ofKeyframe(View.ALPHA, fadeFrames);
    ObjectAnimator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(this.beamImage, new PropertyValuesHolder[] { expandX, expandY, fade });
    fadeAnimator.addListener(new BeamView$2(this));
    fadeAnimator.setDuration((long)(duration * 0.1F));
    fadeAnimator.setStartDelay(fadeDelay);
    AnimatorSet laserAnimation = this.laserView.createLaserAnimation((long)(duration * 0.4F), fadeDelay);
    AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);
    // playTogether starts all three children at once, so their relative timing comes only from
    // each child's own start delay.
    animatorSet.playTogether(new Animator[] { spinAnimator, fadeAnimator, laserAnimation });
    return animatorSet;
  }
}
