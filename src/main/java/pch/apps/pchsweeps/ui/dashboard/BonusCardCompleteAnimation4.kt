/*
 * Animator listener that, on start, shows centerStarBonus and queues the game-complete sound from
 * the fragment's soundPlayer.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.os.Handler
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R

/**
 * onAnimationStart show the center big star and play the completion sound
 */
internal class BonusCardCompleteAnimation4(private val fragment: SlidePageFragment) : SimpleStartAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        fragment.centerStarBonus!!.visibility = View.VISIBLE

        // Handler() binds to the current thread's Looper, so the sound plays on a later loop pass;
        // a soundPlayer that is not a SoundPoolPlayerImpl makes the cast throw ClassCastException.
        Handler().post(
            (fragment.soundPlayer!! as SoundPoolPlayerImpl)
                .createPlayRunnable(R.raw.sound_game_complete_d_minor_short, 1f)
        )
    }
}
