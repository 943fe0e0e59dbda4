/*
 * Exposes the app preferences and the sound-enabled flag that the sound player reads to decide
 * whether playback is audible.
 */
package pch.apps.libraries.ui.widgets.sound

import pch.apps.pchsweeps.utils.AppPref

//------------------------------------------------------------------------------------------------------------//
// INTERFACES                                                                                                 //
//------------------------------------------------------------------------------------------------------------//
interface SoundPlayerController {
	val preferences: AppPref
	val isSoundEnabled: Boolean
}
