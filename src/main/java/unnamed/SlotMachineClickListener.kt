/*
 * Click listener for a slot machine score panel, where `$kind` picks the action. Kind 0 sends a
 * single spin click; kinds 1 to 4 open the pay table, how-to-play, rules or facts; kind 5 toggles
 * sound. Kinds 1 to 4 act only when a spin listener exists and reports it cannot spin, and kind 5
 * needs a sound button listener. Any other kind throws NullPointerException.
 */
package unnamed

import android.view.View
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineCustomView
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineView
import pch.apps.pchsweeps.ui.slot_machines.score_panel.SlotMachineScorePanelView

class SlotMachineClickListener(val `$kind`: Int, val `$owner`: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (`$kind`) {
            0 -> {
                (`$owner` as SlotMachineScorePanelView).handleSpinClick(SlotMachineScorePanelView.Event.SINGLE_CLICK)
                return
            }
            1 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                // When no spin listener is set, the click does nothing, the same as when canSpin()
                // returns true.
                if (listener != null && !listener.canSpin()) {
                    `$owner`.showPayTablePopup()
                }
                return
            }
            2 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                if (listener != null && !listener.canSpin()) {
                    `$owner`.showHowToPlayPopup()
                }
                return
            }
            3 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                if (listener != null && !listener.canSpin()) {
                    // The rules and facts dialogs get their text from the owner's rulesText and
                    // factsText at the time of the click.
                    `$owner`.let { it.showRulesDialog(it.rulesText) }
                }
                return
            }
            4 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).spinEventListener
                if (listener != null && !listener.canSpin()) {
                    `$owner`.let { it.showFactsDialog(it.factsText) }
                }
                return
            }
            5 -> {
                val listener = (`$owner` as SlotMachineScorePanelView).soundButtonListener
                if (listener != null) {
                    // The listener must be a
                    // SlotMachineCustomView.SlotMachineCustomViewSoundListener, and its sound
                    // player must be a SoundPoolPlayerImpl, or the casts throw.
                    val callback = listener as SlotMachineCustomView.SlotMachineCustomViewSoundListener
                    // Toggle the sound, then load or release the slot machine's sounds to match
                    (callback.owner.mSoundPlayer as SoundPoolPlayerImpl).toggleSound()
                    // If sound is on after the toggle, the slot machine's sounds are unmuted; the
                    // else branch mutes the same sound list.
                    if ((callback.owner.mSoundPlayer as SoundPoolPlayerImpl).isSoundEnabled()) {
                        val mSoundPlayer: SoundPlayer = callback.owner.mSoundPlayer
                        val slotMachine = callback.owner.findViewById<SlotMachineView>(R.id.slotMachine)
                        // If R.id.slotMachine is not found under the callback's owner, the !!
                        // throws NullPointerException after the toggle has already happened, with
                        // no mute change and no icon update.
                        val soundResourceList = slotMachine!!.getSoundResourceList()
                        (mSoundPlayer as SoundPoolPlayerImpl).setMuted(false, soundResourceList)
                    } else {
                        val mSoundPlayer: SoundPlayer = callback.owner.mSoundPlayer
                        val slotMachine = callback.owner.findViewById<SlotMachineView>(R.id.slotMachine)
                        val soundResourceList = slotMachine!!.getSoundResourceList()
                        (mSoundPlayer as SoundPoolPlayerImpl).setMuted(true, soundResourceList)
                    }
                    // The icon is updated last, so it shows the state after the toggle and the
                    // mute change.
                    `$owner`.updateSoundIcon()
                }
                return
            }
            else -> throw NullPointerException()
        }
    }
}
