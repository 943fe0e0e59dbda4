/*
 * Shows a subclass-supplied Animation as the whole content of a full-screen, translucent,
 * non-cancelable dialog and ties it to lifecycle callbacks. The dialog is built on the first show.
 * The animation's finish callback dismisses it, and the first show starts sound loading. Pause,
 * resume and stop are forwarded to the animation, and stop also dismisses. Dismissal touches the
 * dialog only while the weakly held activity exists and is not finishing, then calls the subclass
 * hook onDismissed.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

import pch.apps.libraries.ui.base.LifeCycleView;

import timber.log.Timber;

public abstract class AnimationDialog implements LifeCycleView {

    /**
     * Held weakly so the dialog does not keep the activity alive; get() returns null once it is
     * collected, which show and dismiss check.
     */
    public WeakReference<Activity> activityRef;

    public Dialog dialog;

    public DialogInterface.OnDismissListener dismissListener;

    public AnimationDialog(final Activity activity, final DialogInterface.OnDismissListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.dismissListener = listener;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public final void show() {

        // Built only on the first call; later calls reuse the same dialog and only try to show it
        // again.
        if (dialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            // The animation is the dialog's whole content
            final Animation animation = getAnimation();
            builder.setView(animation);
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            getAnimation().addListener(new AnimationFinishListener() {

                @Override
                public void onFinished() {

                    // Passing false keeps the dismiss listener, so the caller's listener still
                    // runs when the animation ends by itself.
                    dismiss(false);

                    Timber.d("Animation finished!", new Object[0]);
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialog) {
                    Timber.d("Starting Animation!", new Object[0]);

                    getAnimation().subscribeToSoundLoad();

                    // Cleared after the first show so that showing the same dialog again does not
                    // subscribe to sound loading a second time.
                    AnimationDialog.this.dialog.setOnShowListener(null);
                }
            });
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
        }

        // Skipped for a missing or finishing activity, and a dialog already on screen is not shown
        // twice.
        if (activityRef.get() != null && !activityRef.get().isFinishing() && !dialog.isShowing()) {

            dialog.show();
        }
    }

    public boolean dismissed = false;

    @Override
    public final void onPause() {
        final Animation animation = getAnimation();
        if (animation != null) {
            animation.onPause();
        }
    }

    @Override
    public final void onResume() {
        final Animation animation = getAnimation();
        if (animation != null) {
            animation.onResume();
        }
    }

    @Override
    public void onStop() {
        if (!dismissed) {

            final Animation animation = getAnimation();
            if (animation != null) {
                animation.onStop();
            }

            dismiss(false);
        }
    }

    @Override
    public void onDestroy() {

    }

    public final void dismiss(final boolean clearListeners) {

        try {

            // A showing dialog is closed, and onDismissed runs, only while the activity is alive;
            // clearListeners then decides whether the dismiss listener is kept.
            if (dialog != null && dialog.isShowing()) {

                if (activityRef.get() != null && !activityRef.get().isFinishing()) {

                    dialog.dismiss();
                    onDismissed();
                }

                if (clearListeners) {
                    dialog.setOnDismissListener(null);
                    dismissListener = null;
                }
            } else {
                // When nothing is on screen the dismiss listener is dropped regardless of
                // clearListeners.
                if (dialog != null) {
                    dialog.setOnDismissListener(null);
                }
                dismissListener = null;
            }
        } catch (final Exception e) {
            // Exceptions from dismissing are logged and swallowed, so dismiss never throws to its
            // callers.
            Timber.e("There was an error while dismissing the dialog.", new Object[0]);
        }
    }

    public abstract Animation getAnimation();

    public abstract void onDismissed();
}
