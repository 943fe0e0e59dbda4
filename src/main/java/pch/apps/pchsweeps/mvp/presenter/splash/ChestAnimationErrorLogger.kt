/*
 * Logs a debug message for any throwable and returns true for every one, whatever its type.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.functions.Predicate
import timber.log.Timber

internal object ChestAnimationErrorLogger : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        Timber.d("Error trying to track PCH Logo or Chest animation start event")
        return true
    }
}
