/*
 * Shows the VIP reveal inside an animation dialog and reacts to its lifecycle. The constructor
 * fills a VipAnimation.Builder with the activity, sound player and sub-screen type, builds the
 * animation and attaches a listener. When the animation starts, the dialog posts a NONE event on
 * the VIP event bus. If it was given a VipDialogListener whose activity is still alive, it also
 * hands that activity a bundle to open the next screen. Dismissal posts a DISMISSED event.
 */
package pch.apps.pchsweeps.ui.animations.widgets.vipanimation;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.eventbus.VipDialogEventBus;
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType;
import pch.apps.pchsweeps.ui.MainActivityI;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationDialog;

import timber.log.Timber;

public class VipAnimationDialog extends AnimationDialog {

    public Animation animation;
    public Animation.AnimationListener animationListener;

    public VipAnimationDialog(Activity context, SoundPlayer soundPlayer, VipSubScreenType subScreenType, @Nullable Listener dialogListener) {
        super(context, null);

        VipAnimation.Builder builder = new VipAnimation.Builder();
        builder.context = getActivity();
        builder.soundPlayer = soundPlayer;
        builder.initialized = true;
        builder.subScreenType = subScreenType;
        animation = builder.build();
        // onStarted runs when the animation starts, so the next screen is opened at the beginning
        // of the animation, not after it. onFinished does nothing.
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onStarted() {
                if (getActivity() != null) {
                    VipDialogEventBus.getInstance().dispatchEvent(VipDialogEventBus.VipAnimationEvent.NONE, (getActivity()).getClass().getSimpleName());
                } else {
                    Timber.d("Event Bus was not notified about the Vip Animation start! getActivity()", new Object[0]);
                }
                if (dialogListener != null) {
                    // Any non-null dialogListener must be a VipDialogListener, or this cast
                    // throws.
                    VipDialogListener vipDialogListener = (VipDialogListener) dialogListener;
                    if (vipDialogListener.activityRef.get() != null) {
                        // The path and the wait flag are added only when a path exists. extras
                        // must be non-null, and vipPreview must be non-null because putBoolean
                        // unboxes it.
                        if (vipDialogListener.mandatoryPath != null) {
                            vipDialogListener.extras.putString("MandatoryPath", vipDialogListener.mandatoryPath);
                            vipDialogListener.extras.putBoolean("MustWaitForAnimation", vipDialogListener.mustWaitForAnimation);
                        }
                        vipDialogListener.extras.putBoolean("isVipPreview", vipDialogListener.vipPreview);
                        vipDialogListener.extras.putSerializable("vipSubScreenType", vipDialogListener.subScreenType);
                        vipDialogListener.activityRef.get().openScreenWithBundle(vipDialogListener.extras);
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        };
        animation.addListener(animationListener);
    }

    @Override
    public Animation getAnimation() {
        return animation;
    }

    @Override
    public void onDismissed() {
        // The event is tagged with the activity's simple class name; without an activity the event
        // is only logged.
        if (getActivity() != null) {
            VipDialogEventBus.getInstance().dispatchEvent(VipDialogEventBus.VipAnimationEvent.DISMISSED, (getActivity()).getClass().getSimpleName());
        } else {
            Timber.d("Event Bus was not notified about the Vip Animation ready! getActivity()", new Object[0]);
        }
    }

    /**
     * Marker type with no methods; onStarted casts it to VipDialogListener.
     */
    public interface Listener {

    }


    /**
     * Carries the data for the next screen. The activity is held weakly so this listener does not
     * keep it alive, and onStarted skips opening the screen once it has been collected.
     */
    public static class VipDialogListener implements Listener {

        public WeakReference<MainActivityI> activityRef;
        public Bundle extras;
        public String mandatoryPath;
        public boolean mustWaitForAnimation;

        public VipSubScreenType subScreenType;
        public Boolean vipPreview;

        public VipDialogListener(MainActivityI activity, Bundle extras, String mandadoryPath, boolean mustWaitForAnimation, VipSubScreenType subScreenType, Boolean vipPreview) {
            this.activityRef = new WeakReference<>(activity);
            this.extras = extras;
            this.mandatoryPath = mandadoryPath;
            this.mustWaitForAnimation = mustWaitForAnimation;
            this.subScreenType = subScreenType;
            this.vipPreview = vipPreview;
        }
    }
}
