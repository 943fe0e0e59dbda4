/*
 * Dialog that builds one of four slot-win animations, chosen by an integer style, from the host
 * activity and a sound player, and hands it to the AnimationDialog base through getAnimation. On
 * dismissal it posts a DISMISSED event on the slots-win event bus.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation;

import android.app.Activity;
import android.content.DialogInterface;

import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.eventbus.SlotsWinDialogEventBus;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationDialog;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.awesome.AwesomeSlotsWinAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.BigSlotsWinAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic.EpicSlotsWinAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.great.GreatSlotsWinAnimation;

import timber.log.Timber;

public class SlotsWinAnimationDialog extends AnimationDialog {

    private final static int GREAT_STYLE = 0;
    private final static int EPIC_STYLE = 1;
    private final static int AWESOME_STYLE = 2;
    private final static int BIG_STYLE = 3;

    public Animation animation;

    /**
     * Builds the animation at once: style is expected to be one of the four constants above, and
     * init gives the builder the activity and sound player before build, since the concrete
     * builders create their Animation from those values.
     */
    public SlotsWinAnimationDialog(Activity activity, DialogInterface.OnDismissListener onDismissListener,
                                   SoundPlayer soundPlayerObj, final int style) {
        super(activity, onDismissListener);

        AnimationBuilder animationBuilder = null;

        switch (style) {
            case GREAT_STYLE:
                animationBuilder = new GreatSlotsWinAnimation.Builder();
                break;
            case EPIC_STYLE:
                animationBuilder = new EpicSlotsWinAnimation.Builder();
                break;
            case AWESOME_STYLE:
                animationBuilder = new AwesomeSlotsWinAnimation.Builder();
                break;
            case BIG_STYLE:
                animationBuilder = new BigSlotsWinAnimation.Builder();
                break;
        }

        animationBuilder.init(getActivity(), soundPlayerObj);

        animation = animationBuilder
                .build();
    }

    @Override
    public Animation getAnimation() {
        return animation;
    }

    @Override
    public void onDismissed() {
        // The event is tagged with the host activity's simple class name; with no activity
        // attached, only a debug log line is written and no event is sent.
        if (getActivity() != null) {
            SlotsWinDialogEventBus.getInstance().dispatchEvent(
                    SlotsWinDialogEventBus.SlotsWinDialogEvent.DISMISSED,
                    getActivity().getClass().getSimpleName());
        } else {
            Timber.d("Event Bus was not notified about the Slots Win Animation dismiss! getActivity() returning NULL");
        }
    }

}
