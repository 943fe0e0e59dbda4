package unnamed

import android.view.View
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineCustomViewSetupSlotMachineViewInlinedAlsoLambda1
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineView
import pch.apps.pchsweeps.ui.slot_machines.score_panel.SlotMachineScorePanelView

/**
 * One click listener for the score panel's buttons, with the button picked by `$kind`. For every
 * kind, `$owner` must be a SlotMachineScorePanelView, or the cast throws.
 */
class SlotMachineClickListener(val `$kind`: Int, val `$owner`: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (`$kind`) {
            0 -> {
                // Kind 0 forwards every click as SINGLE_CLICK and has no canSpin check.
                SlotMachineScorePanelView.handleSpinClickOf(`$owner` as SlotMachineScorePanelView, SlotMachineScorePanelView.Event.SINGLE_CLICK)
                return
            }
            1 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                // Kinds 1 to 4 open their popup or dialog only when a spin listener is set and
                // canSpin returns false. With no listener set, the click does nothing.
                if (listener != null && !listener.canSpin()) {
                    SlotMachineScorePanelView.showPayTablePopup(`$owner` as SlotMachineScorePanelView)
                }
                return
            }
            2 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                if (listener != null && !listener.canSpin()) {
                    SlotMachineScorePanelView.showHowToPlayPopup(`$owner` as SlotMachineScorePanelView)
                }
                return
            }
            3 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                if (listener != null && !listener.canSpin()) {
                    SlotMachineScorePanelView.showRulesDialog(`$owner` as SlotMachineScorePanelView, SlotMachineScorePanelView.getRules(`$owner` as SlotMachineScorePanelView))
                }
                return
            }
            4 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                if (listener != null && !listener.canSpin()) {
                    SlotMachineScorePanelView.showFactsDialog(`$owner` as SlotMachineScorePanelView, SlotMachineScorePanelView.getFacts(`$owner` as SlotMachineScorePanelView))
                }
                return
            }
            5 -> {
                // With no sound listener set, the click does nothing, and the icon is not
                // refreshed.
                val listener = (`$owner` as SlotMachineScorePanelView).soundButtonListener
                if (listener != null) {
                    // The listener must be a
                    // SlotMachineCustomViewSetupSlotMachineViewInlinedAlsoLambda1, and its sound
                    // player must be a SoundPoolPlayerImpl, or the casts throw.
                    val callback = listener as SlotMachineCustomViewSetupSlotMachineViewInlinedAlsoLambda1
                    // Toggle the sound, then load or release the slot machine's sounds to match
                    (callback.view.mSoundPlayer as SoundPoolPlayerImpl).toggleSound()
                    // isSoundOn is read after toggleSound, so updateSounds receives the new state.
                    if ((callback.view.mSoundPlayer as SoundPoolPlayerImpl).isSoundOn()) {
                        val mSoundPlayer: SoundPlayer = callback.view.mSoundPlayer
                        // The slotMachine view must be found. Otherwise the force unwrap throws,
                        // and the icon is never refreshed.
                        val slotMachine = callback.view.findCachedViewById(R.id.slotMachine) as SlotMachineView?
                        val soundResourceList = slotMachine!!.soundResourceList
                        (mSoundPlayer as SoundPoolPlayerImpl).updateSounds(true, soundResourceList)
                    } else {
                        val mSoundPlayer: SoundPlayer = callback.view.mSoundPlayer
                        val slotMachine = callback.view.findCachedViewById(R.id.slotMachine) as SlotMachineView?
                        val soundResourceList = slotMachine!!.soundResourceList
                        (mSoundPlayer as SoundPoolPlayerImpl).updateSounds(false, soundResourceList)
                    }
                    // The icon is refreshed last so it shows the state that toggleSound has just
                    // set.
                    SlotMachineScorePanelView.refreshSoundIcon(`$owner` as SlotMachineScorePanelView)
                }
                return
            }
            else -> throw NullPointerException()
        }
    }
}
