/*
 * Adapts the award animation's listener interface to the fragment: onFinished forwards to
 * TokenAwardedFragment.onTokenAwardAnimationEnd, which clears the award animation and may dismiss
 * the drop down, while onStarted does nothing.
 */
package pch.apps.pchsweeps.ui.drop_down.tokens;

import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;

public class TokenAwardedFragment$1 implements Animation.AnimationListener {
    public final TokenAwardedFragment fragment;

    public TokenAwardedFragment$1(TokenAwardedFragment tokenAwardedFragment) {
        this.fragment = tokenAwardedFragment;
    }

    @Override
    public void onFinished() {
        TokenAwardedFragment.onTokenAwardAnimationEnd(this.fragment);
    }

    @Override
    public void onStarted() {
    }
}
