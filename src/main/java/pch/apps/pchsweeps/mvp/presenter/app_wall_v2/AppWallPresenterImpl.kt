package pch.apps.pchsweeps.mvp.presenter.app_wall_v2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallCloseUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallOfferSelectUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppWallUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.RestoreAppWallUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.AppWallConfig
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.ui.app_wall_v2.AppWallView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import timber.log.Timber

/**
 * Presenter for the app wall: loads or restores the offer list, handles offer selection and
 * closing. Every callback re-reads attachedView, since the view may detach while a request runs.
 */
class AppWallPresenterImpl(
    pathInterface: ActionPathHelper,
    private val appWallOfferSelectUseCase: AppWallOfferSelectUseCase,
    private val appWallCloseUseCase: AppWallCloseUseCase,
    val isAppInBackground: () -> Boolean,
    private val getAppWallUseCase: GetAppWallUseCase,
    private val restoreAppWallUseCase: RestoreAppWallUseCase
) : Rx2PresenterImpl<AppWallView>(pathInterface), AppWallPresenter {

    var isLoading = false

    /**
     * Whether the user pressed at least one offer, reported when the wall is closed
     */
    var offerPressed = false

    /**
     * Filled once the app wall config is received
     */
    private var offers = listOf<AppOffer>()

    /**
     * Shared by every error dialog, so acknowledging the error closes the wall.
     */
    private val dismissCallback: () -> Unit = { attachedView?.dismiss() }

    override fun initOfferWall() {
        // In the background the wall is dismissed without fetching anything.
        if (isAppInBackground.invoke()) {
            attachedView?.dismiss()
        } else {
            attachedView?.run {
                setLoading(true)
                subscribeWithRetry(
                    getAppWallUseCase.get(false, null).observeOn(AndroidSchedulers.mainThread()),
                    Consumer { appWallConfig -> showAppWall(appWallConfig) },
                    Consumer {
                        Timber.e(it, "There was an error while initializing the AdWall")
                        attachedView?.run {
                            setLoading(false)
                            showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", dismissCallback)
                        }
                    }
                )
            }
        }
    }

    /**
     * Same flow as initOfferWall but fed by the restore use case, and without the background
     * check.
     */
    override fun reInitOfferWall() {
        attachedView?.run {
            setLoading(true)
            subscribeWithRetry(
                restoreAppWallUseCase.restore().observeOn(AndroidSchedulers.mainThread()),
                Consumer { appWallConfig -> showAppWall(appWallConfig) },
                Consumer {
                    Timber.e(it, "There was an error while restoring the AdWall")
                    attachedView?.run {
                        setLoading(false)
                        showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", dismissCallback)
                    }
                }
            )
        }
    }

    override fun onOfferPressed(offer: AppOffer) {
        attachedView?.setLoading(true)
        subscribeWithRetry(
            appWallOfferSelectUseCase.onOfferSelected(offer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            Consumer { success ->
                offerPressed = true
                Timber.d("onOfferPressed successful: $success")
                val view = attachedView
                if (view != null) {
                    // The offer is removed before either branch, so it leaves the wall whether
                    // selection succeeded or hit the installation limit. offerPressed is already
                    // set above even when no view is attached.
                    offers = offers - offer
                    view.setLoading(false)
                    view.showApps(offers)
                    // A false result is not an error: it means the installation limit was reached,
                    // so a message is shown instead of opening the link.
                    if (success) {
                        view.openUrl(offer.downloadLink)
                    } else {
                        Timber.d("Installations limit reached")
                        view.showMessage(ERRORS.OFFER_NOT_AVAILABLE.code)
                    }
                }
            },
            Consumer {
                attachedView?.run {
                    setLoading(false)
                    showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                }
            }
        )
    }

    override fun onCloseRequest() {
        // pathName must be set before closing; the !! throws otherwise.
        val completable = appWallCloseUseCase.incrementOptOutCounter(pathName!!, offerPressed)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .a(Action { attachedView?.dismiss() })
        subscribeWithRetry(
            completable,
            { Timber.e(it, "Error trying to log close event") }
        )
    }

    fun animateEntry() {
        attachedView?.setLoading(true)
        // Fetches the whole config again only to read its scoreboard; the true passed below always
        // requests the animation.
        val singleScoreBoard = getAppWallUseCase.get(false, null)
            .map { it.scoreboard }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(
            singleScoreBoard,
            Consumer {
                attachedView?.run {
                    setLoading(false)
                    setOfferCompleted(it.offersCompleted, true)
                }
            },
            Consumer {
                Timber.e(it, "Error trying to update (& animate) the score board")
                attachedView?.run {
                    setLoading(false)
                    showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", dismissCallback)
                }
            }
        )
    }

    /**
     * Given an valid app wall config we update the user interface in order to display
     * its contents to the user.
     */
    private fun showAppWall(config: AppWallConfig) {
        Timber.d("Appwall started correctly ${config.scoreboard}")
        // First of all we stop the loading animation
        view?.setLoading(false)
        // A config without offers is treated as an error, and the previous offers list is kept.
        if (config.offers != null) {
            offers = config.offers
            view?.run {
                showMessage(config.rulesURL, config.factsURL)
                view?.showToast(config.badgeURL)
                showApps(offers)
                setOfferCompleted(config.scoreboard.offersCompleted, config.scoreboard.animateLast)
            }
        } else {
            view?.showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", dismissCallback)
        }
    }
}
