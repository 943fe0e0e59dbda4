/*
 * Scratch-game star background that only supplies its layout resource to BaseStarkyBackGround,
 * which inflates and drives it.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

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

    @Override
    public int getLayoutID() {
        return R.layout.starky_back_ground_0125;
    }
}
