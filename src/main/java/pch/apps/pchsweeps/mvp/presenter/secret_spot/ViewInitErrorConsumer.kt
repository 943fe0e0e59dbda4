/*
 * Writes a fixed debug message through Timber when any onViewInit source fails, and drops the
 * error itself.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ViewInitErrorConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        Timber.d("Couldn't retrieve the list of carousels")
    }
}
