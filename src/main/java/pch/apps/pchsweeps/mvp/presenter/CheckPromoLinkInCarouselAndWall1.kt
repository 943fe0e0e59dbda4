package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase
import rx.functions.Action1
import timber.log.Timber

/**
 * Success handler for a promo validation. The dialog is dismissed before either branch, so it
 * closes on failure too.
 */
internal class CheckPromoLinkInCarouselAndWall1<T>(
        private val presenter: MainActivityPresenterImpl,
        private val deepLink: String
) : Action1<T> {

    override fun call(t: T) {
        val validation = t as ValidatePromoActivityUseCase.PromoActivityValidation

        presenter.attachedView?.dismissDialog()

        if (validation.isValid) {
            // post message to update the dashboard
            val carouselIndex = validation.missionCard?.carouselIndex
            // Without a carousel index only the dashboard message is skipped. The deep link still
            // runs.
            if (carouselIndex != null) {
                Timber.d("update the dashboard")
                presenter.attachedView?.showMessage(carouselIndex)
            }

            // execute the deep link action
            presenter.executeActionPath(deepLink)

            // notify that action was completed
            presenter.postPromoCompleted(true)
        } else {
            // notify that action was NOT completed
            presenter.postPromoCompleted(false)
        }
    }
}
