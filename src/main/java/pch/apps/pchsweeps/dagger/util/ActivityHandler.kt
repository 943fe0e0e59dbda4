package pch.apps.pchsweeps.dagger.util

import android.app.Activity
import android.content.Context

/**
 * Holds the activity that is on screen now: BaseActivity sets it when the activity is created and
 * clears it when it is destroyed, so controllers and helpers reach the current screen through it.
 */
class ActivityHandler(@JvmField var activity: Activity?) {

    val context: Context?
        get() = activity

    /** The current activity, where it supports the controllers' actions. */
    val controllerActivity: ControllerActivity?
        get() = activity as? ControllerActivity

    fun get(): Activity? = activity
}
