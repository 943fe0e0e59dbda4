/*
 * Builds a daily prize animation when the dialog is created, and hooks start and finish callbacks
 * that update the dashboard through the listener. The constructor creates the animation with
 * DailyPrizeAnimation.Builder and attaches one AnimationListener. That listener's callbacks branch
 * on whether the animation reports itself revealed. The constructor then marks the dialog
 * dismissed. getAnimation hands the same animation to the AnimationDialog base, and onDestroy
 * forwards teardown to it.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.app.Activity;

import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenter;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationDialog;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView;
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment;
import pch.apps.pchsweeps.ui.dashboard.LaunchDailyPrizeListener;

/**
 * Dialog that plays the daily prize animation.
 */
public class DailyPrizeDialog extends AnimationDialog
{
    /**
     * Declares no methods; it only serves as the constructor parameter type.
     */
    public interface Listener {}

    /**
     * Built once in the constructor; both callbacks cast it to DailyPrizeAnimation, which relies
     * on the builder's build() returning that type.
     */
    public Animation animation;

    public Animation.AnimationListener animationListener;

    /**
     * @param activity    Current activity
     * @param soundPlayer Not used by this dialog
     */
    public DailyPrizeDialog(Activity activity, SoundPlayer soundPlayer, Listener dailyPrizeDialogListener)
    {
        super(activity, null);

        // Setting the animation
        AnimationBuilder builder = new DailyPrizeAnimation.Builder();
        builder.context = getActivity();
        // The builder gets null rather than the constructor argument, so the animation never
        // receives the caller's SoundPlayer.
        builder.soundPlayer = null;
        builder.initialized = true;
        animation = builder.build();

        // Both callbacks cast the listener to LaunchDailyPrizeListener, so any
        // other Listener implementation throws ClassCastException. A null listener makes both
        // callbacks no-ops.
        animationListener = new Animation.AnimationListener()
        {
            @Override
            public void onFinished()
            {
                if (dailyPrizeDialogListener != null) {
                    // Only a finish without a reveal tells the presenter the modal closed, passing
                    // the listener's openArchAfterPrizeClaim and updateResponse flags and
                    // re-allowing the fragment to show the daily prize; a revealed finish makes no
                    // dashboard update.
                    if (!((DailyPrizeAnimation) animation).isRevealed()) {
                        DashboardFragment fragment = ((LaunchDailyPrizeListener) dailyPrizeDialogListener).fragment;
                        // The presenter is then cast to DashboardPresenterImpl, so a different
                        // DashboardPresenter implementation would throw ClassCastException.
                        DashboardPresenter presenter = fragment.getRequirePresenter();
                        boolean flagOne = ((LaunchDailyPrizeListener) dailyPrizeDialogListener).openArchAfterPrizeClaim;
                        boolean flagTwo = ((LaunchDailyPrizeListener) dailyPrizeDialogListener).updateResponse;
                        ((DashboardPresenterImpl) presenter).onDailyPrizeModalClosed(flagOne, flagTwo);
                        ((LaunchDailyPrizeListener) dailyPrizeDialogListener).fragment.setCanShowDailyPrize(true);
                    }
                }
            }

            @Override
            public void onStarted()
            {
                if (dailyPrizeDialogListener != null) {
                    // The arrow rotation flag mirrors the reveal state at start, false when
                    // unrevealed and true when revealed; the bar is found by R.id.barWrapper and
                    // must be a DailyPrizeBarWrapperView.
                    if (!((DailyPrizeAnimation) animation).isRevealed()) {
                        ((DailyPrizeBarWrapperView) ((LaunchDailyPrizeListener) dailyPrizeDialogListener).fragment.getFragmentViewById(R.id.barWrapper)).animateArrowRotation(false);
                    } else {
                        ((DailyPrizeBarWrapperView) ((LaunchDailyPrizeListener) dailyPrizeDialogListener).fragment.getFragmentViewById(R.id.barWrapper)).animateArrowRotation(true);
                    }
                }
            }
        };
        animation.addListener(animationListener);

        // dismissed is inherited from AnimationDialog and is set true only after the animation and
        // its listener are in place.
        dismissed = true;
    }

    @Override
    public Animation getAnimation()
    {
        return animation;
    }

    /**
     * Left empty, so dismissing the dialog makes no listener or presenter call; dashboard updates
     * come only from the animation callbacks.
     */
    @Override
    public void onDismissed() {}

    @Override
    public void onDestroy(){
        // Forwards teardown to the animation built in the constructor.
        animation.onDestroy();
    }
}
