/*
 * Writes a fixed debug message through Timber when the carousel update fails, and discards the
 * error value.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object CurrentCarouselPathErrorConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        Timber.d("Error while updating the current carousel")
    }
}
