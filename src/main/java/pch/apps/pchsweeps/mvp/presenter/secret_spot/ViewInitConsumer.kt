/*
 * Unpacks a ViewInitHolder and passes its list, selected path and testing flag to the view's
 * setSpotOptions, skipping this without a presenter or view.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Consumer

internal class ViewInitConsumer(private val presenter: SecretSpotPresenterImpl?) : Consumer<Any> {
    override fun accept(viewInitHolder: Any) {
        (viewInitHolder as SecretSpotPresenterImpl.ViewInitHolder).run {
            presenter?.view?.setSpotOptions(carouselList, pathSelected, isTestingModeOn)
        }
    }
}
