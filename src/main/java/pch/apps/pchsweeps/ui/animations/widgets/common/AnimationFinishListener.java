/*
 * Lets subclasses react only to an animation's end: onAnimationEnd forwards to onFinished, and
 * onStarted does nothing.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

public abstract class AnimationFinishListener implements Animation.AnimationListener {

    public void onAnimationEnd() {
        onFinished();
    }

    @Override
    public void onStarted() {

    }

    public abstract void onFinished();
}
