/*
 * A start listener for the blaster's burst animator: when the burst starts, it brings the blaster
 * image in front of its sibling views within its parent.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;

public class BlasterView$3
  extends SimpleStartAnimatorListener
{
  public final BlasterView blasterView;
  
  public BlasterView$3(BlasterView blasterView)
  {
    this.blasterView = blasterView;
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    BlasterView.getBlasterImage(this.blasterView).bringToFront();
  }
}
