package pch.apps.pchsweeps.ui.animations.widgets.common;

/**
 * Turns the end of an animation into a single onFinished call.
 */
public abstract class AnimationFinishListener implements Animation.AnimationListener {

    @Override
    public void onAnimationEnd() {
        onFinished();
    }

    @Override
    public void onAnimationStart() {

    }

    public abstract void onFinished();
}
