/*
 * Listens on the drop-down animator and, when it is done, calls
 * TokenAwardedFragment.onDailyPrizeAnimationEnd; the fragment then clears its animator and
 * dismisses the drop down if the award animation has already finished.
 */
package pch.apps.pchsweeps.ui.drop_down.tokens;

import android.animation.Animator;

import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class TokenAwardedFragment$2 extends SimpleEndAnimatorListener {
    public final TokenAwardedFragment fragment;

    public TokenAwardedFragment$2(TokenAwardedFragment tokenAwardedFragment) {
        this.fragment = tokenAwardedFragment;
    }

    @Override
    public void onAnimationDone(Animator animation) {
        TokenAwardedFragment.onDailyPrizeAnimationEnd(this.fragment);
    }
}
