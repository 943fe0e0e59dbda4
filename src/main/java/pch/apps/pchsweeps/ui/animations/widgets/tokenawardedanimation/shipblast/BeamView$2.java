/*
 * A start listener for the beam's fade-out animator: it sets the beam image visible when the fade
 * starts, so the image shows for the fade whatever its visibility was before.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.view.View;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;

public class BeamView$2
  extends SimpleStartAnimatorListener
{
  public final BeamView beamView;
  
  public BeamView$2(BeamView beamView)
  {
    this.beamView = beamView;
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    BeamView.getBeamImage(this.beamView).setVisibility(View.VISIBLE);
  }
}
