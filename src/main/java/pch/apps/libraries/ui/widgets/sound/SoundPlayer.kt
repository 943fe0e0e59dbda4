/*
 * Declares the callback a sound player uses to report, for each sound id, whether preloading that
 * sound finished successfully.
 */
package pch.apps.libraries.ui.widgets.sound

//------------------------------------------------------------------------------------------------------------//
// INTERFACES                                                                                                 //
//------------------------------------------------------------------------------------------------------------//
interface SoundPlayer {

	interface SoundPreloadListener {

		fun onPreloaded(id: Int, success: Boolean)
	}
}
