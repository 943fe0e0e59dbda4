package pch.apps.pchsweeps.mvp.view.game;

import pch.apps.pchsweeps.mvp.view.View;

/**
 * The token award screen (TokenAwardDropDownActivity); its toolbar counter is driven through
 * TokenAwardedFragment.AnimationController.
 */
public interface TokenAwardActivityView extends View {
}
