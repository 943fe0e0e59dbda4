/*
 * Drives the app wall screen: it loads or restores the wall configuration, reports offer
 * selections and close events, and refreshes the scoreboard, delivering each result to the view on
 * the main thread. Every request sets the loading state and then goes through the inherited
 * subscribeWithRetry. The outcomes of the initial load, restore and offer selection are handled by
 * separate callback classes that receive this presenter. offerPressed and offers hold state that
 * those callbacks and later calls share.
 */
package pch.apps.pchsweeps.mvp.presenter.app_wall_v2

import io.reactivex.Single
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

class AppWallPresenterImpl(
    val actionPathHelper: ActionPathHelper,
    val appWallOfferSelectUseCase: AppWallOfferSelectUseCase,
    private val appWallCloseUseCase: AppWallCloseUseCase,
    val isAppInBackground: () -> Boolean,
    val getAppWallUseCase: GetAppWallUseCase,
    val restoreAppWallUseCase: RestoreAppWallUseCase
) : Rx2PresenterImpl<AppWallView>(actionPathHelper), AppWallPresenter {

    var isLoading = false

    /**
     * Whether the user pressed at least one offer, reported when the wall is closed
     */
    var offerPressed = false

    /**
     * Filled once the app wall config is received
     */
    var offers = listOf<AppOffer>()

    /**
     * Both error dialogs use this callback, so pressing OK closes the wall. It reads attachedView
     * at click time, so it does nothing if the view has detached by then.
     */
    val dismissCallback: () -> Unit = { attachedView?.dismiss() }

    /**
     * Passes the receiver Single to the base subscribeWithRetry. JvmName gives the compiled
     * method, whose first parameter is the receiver, a distinct name on the JVM.
     */
    @JvmName("subscribeSingleWithRetry")
    fun <T> Single<T>.subscribeWithRetry(onSuccess: Consumer<T>, onError: Consumer<Throwable>) =
        subscribeWithRetry(this, onSuccess, onError)

    override fun initOfferWall() {
        // A backgrounded app gets the wall dismissed and no request started.
        if (isAppInBackground.invoke()) {
            attachedView?.dismiss()
        } else {
            attachedView?.run {
                setLoading(true)
                // Unlike the other requests there is no subscribeOn here, so the use case's Single
                // decides where its work runs. Only the delivery of results moves to the main
                // thread.
                subscribeWithRetry(
                    getAppWallUseCase.get(false, null).observeOn(AndroidSchedulers.mainThread()),
                    InitOfferWallSuccess(this@AppWallPresenterImpl),
                    InitOfferWallFailure(this@AppWallPresenterImpl)
                )
            }
        }
    }

    override fun reInitOfferWall() {
        attachedView?.run {
            setLoading(true)
            // Both getters are unwrapped with !!, so calling this before the path and action are
            // set throws NullPointerException.
            subscribeWithRetry(
                restoreAppWallUseCase.restore(pathHelper, getPathName()!!, getAction()!!._name).observeOn(AndroidSchedulers.mainThread()),
                ReInitOfferWallSuccess(this@AppWallPresenterImpl),
                ReInitOfferWallFailure(this@AppWallPresenterImpl)
            )
        }
    }

    override fun onOfferPressed(offer: AppOffer) {
        attachedView?.setLoading(true)
        // Loading stays on until OnOfferPressedSuccess or OnOfferPressedFailure runs. The pressed
        // offer goes to the success handler along with this presenter.
        subscribeWithRetry(
            appWallOfferSelectUseCase.offerSelected(offer.offerId, getPathName()!!, offer.offerName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            OnOfferPressedSuccess(this, offer),
            OnOfferPressedFailure(this)
        )
    }

    override fun onCloseRequest() {
        // The value of offerPressed at close time is sent along with the opt-out count.
        val completable = appWallCloseUseCase.incrementOptOutCounter(getPathName()!!, offerPressed)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(Action { attachedView?.dismiss() })
        // Both outcomes dismiss the wall. Completion dismisses through doOnComplete, and failure
        // dismisses here after logging, so a failed log never keeps the wall open.
        subscribeWithRetry(
            completable,
            Consumer {
                Timber.e(it, "Error trying to log close event")
                attachedView?.dismiss()
            }
        )
    }

    /**
     * The offer's install timer fired: the scoreboard is reloaded and its last check animated.
     */
    override fun onOfferInstalledCheckRequest() = animateEntry()

    /**
     * The scoreboard's last check has finished animating: the wall closes.
     */
    override fun endFlow() {
        attachedView?.dismiss()
    }

    fun animateEntry() {
        attachedView?.setLoading(true)
        // Fetches the config again but keeps only its scoreboard.
        val singleScoreBoard = getAppWallUseCase.get(false, null)
            .map { it.scoreboard }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(
            singleScoreBoard,
            Consumer {
                attachedView?.run {
                    setLoading(false)
                    // Passing true always animates the last check, whereas showAppWall follows the
                    // config's animateLast flag.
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
    fun showAppWall(config: AppWallConfig) {
        Timber.d("Appwall started correctly ${config.scoreboard}")
        // First of all we stop the loading animation
        view?.setLoading(false)
        // A config without offers ends in an error dialog. Nothing is shown, and offers keeps its
        // previous value.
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
