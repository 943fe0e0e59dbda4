/*
 * Shows the combined flag text on the presenter's view; the result must be a non-null String.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Consumer

internal class LeanPlumResultConsumer(private val presenter: SecretSpotPresenterImpl?) : Consumer<Any?> {
    override fun accept(result: Any?) {
        presenter?.view?.showSpotMessage(result as String)
    }
}
