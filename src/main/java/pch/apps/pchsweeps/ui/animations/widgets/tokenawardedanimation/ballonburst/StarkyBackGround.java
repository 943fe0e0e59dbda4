/*
 * Sets the layout used by this ballon-burst BaseStarkyBackGround variant; the constructors pass
 * their arguments straight to the matching base constructors.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.content.Context;
import android.util.AttributeSet;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseStarkyBackGround;

public class StarkyBackGround extends BaseStarkyBackGround {

  public StarkyBackGround(Context context) {
    super(context);
  }

  public StarkyBackGround(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StarkyBackGround(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Every instance returns this same fixed layout id.
   */
  @Override public int getLayoutID() {
    return R.layout.starky_back_ground_0125;
  }
}
