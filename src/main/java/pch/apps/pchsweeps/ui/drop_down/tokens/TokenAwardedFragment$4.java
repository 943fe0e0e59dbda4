/*
 * Receives the animator produced by the bar's entries animation started in
 * TokenAwardedFragment.setupViews and hands it to the fragment, doing the same work as
 * onDropDownAnimated but always marking the animation ready.
 */
package pch.apps.pchsweeps.ui.drop_down.tokens;

import android.animation.Animator;

import pch.apps.pchsweeps.mvp.presenter.drop_down.TokenAwardedPresenterImpl;
import pch.apps.pchsweeps.ui.dashboard.tracker.AsyncAnimatorSubscriber;

public class TokenAwardedFragment$4 implements AsyncAnimatorSubscriber {
    public final TokenAwardedFragment fragment;

    public TokenAwardedFragment$4(TokenAwardedFragment tokenAwardedFragment) {
        this.fragment = tokenAwardedFragment;
    }

    @Override
    public void onAnimation(Animator animation) {
        TokenAwardedFragment tokenAwardedFragment = this.fragment;
        // Set unconditionally, so whether the restart below runs depends only on bottomBarFixed.
        tokenAwardedFragment.animationReady = true;
        tokenAwardedFragment.animator = animation;
        if (tokenAwardedFragment.animator != null) {
            tokenAwardedFragment.animator.addListener(new TokenAwardedFragment$2(tokenAwardedFragment));
        }
        if (tokenAwardedFragment.animationReady && tokenAwardedFragment.bottomBarFixed) {
            tokenAwardedFragment.mBarWrapper.restartAsyncAnimation();
        }
        // Marking the view ready and then calling tryPlayAnimation lets the presenter decide
        // whether it can begin, the same check startPresenter makes after setting its own flag.
        TokenAwardedPresenterImpl presenterImpl = (TokenAwardedPresenterImpl) tokenAwardedFragment.presenter;
        presenterImpl.isViewReady = true;
        presenterImpl.tryPlayAnimation();
    }

    @Override
    public void onFinished() {
    }
}
