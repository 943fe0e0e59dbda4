/*
 * Tells the sound widget whether sound is on by reading a stored preference flag.
 */
package pch.apps.pchsweeps.mvp.domain

import pch.apps.libraries.ui.widgets.sound.SoundPlayerController
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

class SoundPlayerControllerImpl(override val preferences: AppPref): SoundPlayerController {
    override val isSoundEnabled: Boolean get() {
       // Needs an AppPrefImpl or the cast throws; a missing key counts as enabled.
       return (preferences as AppPrefImpl).prefs.getBoolean("sound_enabled",true)
    }
}
