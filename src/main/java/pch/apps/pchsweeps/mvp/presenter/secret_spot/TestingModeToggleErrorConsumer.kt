/*
 * Writes a fixed debug message through Timber when toggling testing mode fails, and drops the
 * error.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object TestingModeToggleErrorConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        Timber.d("Couldn't update testing mode")
    }
}
