/*
 * A start listener for the blaster's grow-and-rotate animator: when that animator starts, after
 * its delay, it sets the owning BlasterView's blaster image visible through getBlasterImage.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.view.View;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;

public class BlasterView$1
  extends SimpleStartAnimatorListener
{
  public final BlasterView blasterView;
  
  public BlasterView$1(BlasterView blasterView)
  {
    this.blasterView = blasterView;
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    BlasterView.getBlasterImage(this.blasterView).setVisibility(View.VISIBLE);
  }
}
