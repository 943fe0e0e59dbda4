/*
 * RxJava 2 consumers that carry the app wall's async results back into AppWallPresenterImpl. Init
 * and re-init success both pass the config to showAppWall. Their failures differ only in the
 * logged text: both stop loading and show a general error dialog that uses the presenter's
 * dismissCallback. Offer-press results update the presenter's offerPressed flag and offer list,
 * then redraw the view. The failure and press handlers touch the view only while the presenter has
 * one attached.
 */
package pch.apps.pchsweeps.mvp.presenter.app_wall_v2

import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.AppWallConfig
import pch.apps.pchsweeps.utils.cons.ERRORS
import timber.log.Timber

// The app wall screen's results, shared by AppWallPresenterImpl and AppWallActivity.

class InitOfferWallSuccess(private val presenter: AppWallPresenterImpl) : Consumer<AppWallConfig> {
    override fun accept(appWallConfig: AppWallConfig) = presenter.showAppWall(appWallConfig)
}

class ReInitOfferWallSuccess(private val presenter: AppWallPresenterImpl) : Consumer<AppWallConfig> {
    override fun accept(appWallConfig: AppWallConfig) = presenter.showAppWall(appWallConfig)
}

class InitOfferWallFailure(private val presenter: AppWallPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "There was an error while initializing the AdWall")
        presenter.attachedView?.run {
            setLoading(false)
            showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", presenter.dismissCallback)
        }
    }
}

class ReInitOfferWallFailure(private val presenter: AppWallPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "There was an error while restoring the AdWall")
        presenter.attachedView?.run {
            setLoading(false)
            showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", presenter.dismissCallback)
        }
    }
}

class OnOfferPressedSuccess(private val presenter: AppWallPresenterImpl, private val offer: AppOffer) : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        // Set before the view check, so it holds even when no view is attached, in which case the
        // offer list is left unchanged.
        presenter.offerPressed = true
        Timber.d("onOfferPressed successful: $success")
        val view = presenter.attachedView
        if (view != null) {
            presenter.offers = presenter.offers - offer
            view.setLoading(false)
            view.showApps(presenter.offers)
            // True opens the offer's download link; false is logged as the installations limit,
            // and the offer is still dropped from the list.
            if (success) {
                view.openUrl(offer.downloadLink)
            } else {
                Timber.d("Installations limit reached")
                view.showMessage(ERRORS.OFFER_NOT_AVAILABLE.code)
            }
        }
    }
}

class OnOfferPressedFailure(private val presenter: AppWallPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.attachedView?.run {
            setLoading(false)
            showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }
}
