/*
 * Builds a DailyDoublerAnimation in the constructor, registers one listener on it, and exposes it
 * to AnimationDialog through getAnimation. When the animation starts, the listener rotates the
 * dashboard bar's arrow, passing whether the animation is flipped. When it finishes unflipped, the
 * listener calls onDismissAnimationFinished if the animation did not complete, or onForceClose
 * with the rejection flag if it did. onDestroy passes the teardown on to the animation.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.app.Activity;

import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationDialog;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView;
import pch.apps.pchsweeps.ui.dashboard.LaunchDailyDoublerListener;

/**
 * Plays a DailyDoublerAnimation and reports its start and end to the listener. The arrow rotation
 * reads the dashboard through LaunchDailyDoublerListener, so any other implementation throws
 * ClassCastException when the animation starts.
 */
public class DailyDoublerDialog extends AnimationDialog {

    public interface Listener {
        void onDismissAnimationFinished();

        void onForceClose(boolean rejected);
    }

    public DailyDoublerAnimation animation;

    public Animation.AnimationListener animationListener;

    public DailyDoublerDialog(Activity activity, SoundPlayer soundPlayer, final Listener dialogListener) {
        super(activity, null);
        // The builder is filled in by hand and marked initialized before build.
        AnimationBuilder builder = new DailyDoublerAnimation.Builder();
        builder.context = getActivity();
        builder.soundPlayer = null;
        builder.initialized = true;
        animation = (DailyDoublerAnimation) builder.build();
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onStarted() {
                if (dialogListener != null) {
                    // Flipped rotates the arrow with true, unflipped with false; both branches
                    // look up the same barWrapper view.
                    if (!animation.isFlipped()) {
                        ((DailyPrizeBarWrapperView) ((LaunchDailyDoublerListener) dialogListener).fragment
                                .requireView().findViewById(R.id.barWrapper))
                                .animateArrowRotation(false);
                    } else {
                        ((DailyPrizeBarWrapperView) ((LaunchDailyDoublerListener) dialogListener).fragment
                                .requireView().findViewById(R.id.barWrapper))
                                .animateArrowRotation(true);
                    }
                }
            }
            @Override
            public void onFinished() {
                // A flipped finish reports nothing to the dialog listener; only the unflipped
                // finish picks between dismiss and force-close.
                if (dialogListener != null && !animation.isFlipped()) {
                    if (!animation.isCompleted()) {
                        dialogListener.onDismissAnimationFinished();
                    } else {
                        Listener listener = dialogListener;
                        boolean rejected = animation.isRejected();
                        // Example: a completed run with isRejected true calls onForceClose(true).
                        listener.onForceClose(rejected);
                    }
                }
            }
        };
        animation.addListener(animationListener);
        dismissed = true;
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public Animation getAnimation() {
        return animation;
    }

    @Override
    public void onDestroy() {
        // The animation owns its own cleanup; the dialog only passes the call along.
        animation.onDestroy();
    }

}
