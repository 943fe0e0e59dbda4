package pch.apps.pchsweeps.utils.logging.exceptions

import android.util.Log
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache
import timber.log.Timber

/**
 * The QA and dev builds' Timber tree: each error logged with a throwable is kept in the exception
 * cache, with its message, for the config launcher to show.
 */
class ExceptionLoggingTree(private val exceptionCache: ExceptionCache) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null && priority >= Log.ERROR) {
            exceptionCache.logException(message, t)
        }
    }
}
