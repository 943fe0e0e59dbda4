/*
 * Declares the destroy, pause, resume and stop lifecycle callbacks.
 */
package pch.apps.libraries.ui.base

interface LifeCycleView {

    fun onDestroy()

    fun onPause()

    fun onResume()

    fun onStop()
}
