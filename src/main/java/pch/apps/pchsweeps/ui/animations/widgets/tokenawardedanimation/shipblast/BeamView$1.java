/*
 * A start listener for the beam's spin animator: when the spin begins, after any start delay, it
 * sets the owning BeamView's beam image visible through BeamView.getBeamImage.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.view.View;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;

public class BeamView$1
  extends SimpleStartAnimatorListener
{
  public final BeamView beamView;
  
  public BeamView$1(BeamView beamView)
  {
    this.beamView = beamView;
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    BeamView.getBeamImage(this.beamView).setVisibility(View.VISIBLE);
  }
}
