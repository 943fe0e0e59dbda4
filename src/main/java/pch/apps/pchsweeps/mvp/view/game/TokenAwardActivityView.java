package pch.apps.pchsweeps.mvp.view.game;

import androidx.annotation.StringRes;

import pch.apps.pchsweeps.mvp.view.View;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

/**
 * The token award screen: counts the toolbar's token value up and shows an error popup.
 */
public interface TokenAwardActivityView extends View {
    void animateToolbarValue(long startVal, long endVal, int deltaVal);

    void addToolbarAnimationListener(SimpleEndAnimatorListener listener);

}
