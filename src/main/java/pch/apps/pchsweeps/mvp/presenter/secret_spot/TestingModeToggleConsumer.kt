/*
 * Passes the toggled testing mode state to the view's setSpotEnabled; the value must be a non-null
 * Boolean.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Consumer

internal class TestingModeToggleConsumer(private val presenter: SecretSpotPresenterImpl?) : Consumer<Any?> {
    override fun accept(isTestingModeOn: Any?) = presenter?.view?.setSpotEnabled(isTestingModeOn as Boolean) ?: Unit
}
