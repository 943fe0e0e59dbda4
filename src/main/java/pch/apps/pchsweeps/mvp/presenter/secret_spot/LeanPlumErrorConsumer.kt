/*
 * Writes a fixed debug message through Timber when the daily prize flag lookup fails, and discards
 * the error.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object LeanPlumErrorConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        Timber.d("ERROR")
    }
}
