package pch.apps.pchsweeps.utils.logging

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

/**
 * The release builds' Timber tree: errors and warnings that carry a throwable go to Crashlytics.
 */
class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null && priority >= Log.WARN) {
            Crashlytics.logException(t)
        }
    }
}
