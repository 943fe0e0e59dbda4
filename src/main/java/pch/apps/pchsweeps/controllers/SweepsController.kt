/*
 * Handles one sweeps action by choosing among three branches based on the action's name. An empty
 * name starts a sweeps game with EMH credentials. A name starting with the token-bonus prefix
 * completes sweeps and plays a token award. Any other name updates the screen status. On success,
 * each branch ends by executing action path 3 on the presenter. Work is built as RxJava 1
 * observables and subscribed through the presenter's retrying subscribe, converted to RxJava 2
 * when the presenter is an RX2Presenter. Either way, one RxJava 1 observer handles the results,
 * and errors become message codes shown on the presenter's view.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle
import android.util.Log

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.disposables.Disposable

import java.net.UnknownHostException

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.exception.RxInvalidSweepSubmission
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteSweepsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SweepsResult
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.sweeps.SweepResponse
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.ui.MainActivity
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.ERRORS

import retrofit2.adapter.rxjava.HttpException

import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The base class receives the activity handler and preferences; the four services are kept as
 * private fields for the action branches.
 */
class SweepsController(
        handler: ActivityHandler,
        pref: AppPref,
        gs: GameService,
        ss: SessionService,
        cs: CompleteSweepsUseCase,
        ls: LogService
) : ActionControllerImpl(handler, pref) {

    private val gameService: GameService = gs
    private val sessionService: SessionService = ss
    private val completeSweepsUseCase: CompleteSweepsUseCase = cs
    private val logService: LogService = ls

    /**
     * The base action handling runs first, then the branch chosen by processAction.
     */
    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        processAction(action, presenter)
    }

    /**
     * The bundle is not read, so this does the same work as performAction.
     */
    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        processAction(action, presenter)
    }

    /**
     * The try only catches exceptions raised while building and subscribing. Errors emitted later
     * by the observables reach the observers' onError instead.
     */
    private fun processAction(action: Action, p: Presenter<*>) {
        try {
            if (activityHandler.activity is MainActivity)
                (activityHandler.activity as MainActivity).finishScreen();

            // A null or empty action name is the game-start branch. Its result is checked for a
            // 200 code before path 3 runs.
            if (action._actionName.isNullOrEmpty()) {
                // Credentials are fetched first, and their result feeds startSweepsGame with the
                // action id. Work runs on the IO scheduler, and results are delivered on the
                // Android main thread.
                val observable1 = sessionService.getCredentials(SessionService.CredentialsType.EMH)
                    .toObservable()
                    .flatMap { r ->
                        gameService.startSweepsGame(r, action._id)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                // This single observer holds the response handling. Both the RxJava 1 and RxJava 2
                // subscription routes below feed into it.
                val observer = object : Observer<Array<SweepResponse>> {
                    override fun onCompleted() {}

                    // The loading call and the ACTION_ERROR event happen only when the current
                    // activity is a MainActivity. handleError runs in every case.
                    override fun onError(e: Throwable) {
                        activityHandler.activity?.let {
                            if (it is MainActivity) {
                                it.showLoading()
                                ActionHelperEventBus.getInstance().dispatchEvent(
                                        ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR),
                                        javaClass.name)
                            }
                        }
                        handleError(e, p)
                    }

                    override fun onNext(response: Array<SweepResponse>) {
                        // Only the first element's code is read, and an empty array makes this
                        // index throw.
                        val statusCode: String? = response[0].code
                        activityHandler.activity?.let {
                            if (it is MainActivity) {
                                it.showLoading()
                            }
                        }
                        // Only the exact string "200" counts as success; for example, "201" or a
                        // null code only logs the response.
                        if (!statusCode.isNullOrEmpty() && statusCode == "200") {
                            Timber.d("Tile Sweeps Controller: updating status and executing path")
                            activityHandler.controllerActivity?.refreshContent()
                            (p as PresenterImpl<*>).executeActionPathById(3)
                        } else {
                            Timber.d("Sweeps Controller: invalid server response! %s", response[0].toString())
                        }
                    }
                }
                // The presenter's RxJava flavour decides how to subscribe. Rx2 presenters get the
                // observable converted to RxJava 2 and an adapter that forwards each event to the
                // same observer.
                if (p is RX2Presenter<*>) {
                    val v2Observable = RxJavaInterop.toV2Observable(observable1)
                    // Forwards RxJava 2 events to the RxJava 1 observer
                    (p as Rx2PresenterImpl<*>).subscribeWithRetry(v2Observable, object : io.reactivex.Observer<Array<SweepResponse>> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(t: Array<SweepResponse>) {
                            observer.onNext(t)
                        }

                        override fun onError(e: Throwable) {
                            observer.onError(e)
                        }

                        override fun onComplete() {
                            observer.onCompleted()
                        }
                    })
                } else {
                    (p as RX1PresenterImpl<*>).subscribeObservableWithRetry(observable1, observer)
                }
            } else if (action._actionName!!.startsWith("SweepsController-SweepsTokenBonus", true)) {
                // The action id is passed on as a string game id to completeSweeps.
                val gameId = action._id.toString()
                Timber.d("Game Id: %s", gameId)
                processTokenBonus(p, gameId)
            } else {
                // Any other named action skips the network. It refreshes loading and status on a
                // MainActivity, then runs path 3.
                if (activityHandler.activity is MainActivity) {
                    (activityHandler.activity as MainActivity).showLoading()
                    (activityHandler.activity as MainActivity).updateStatus()
                }
                (p as PresenterImpl<*>).executeActionPathById(3)
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a failure here does not propagate to
            // performAction's caller.
            Log.e(SweepsController::class.java.simpleName, "Error: ", e)
        }
    }

    /**
     * The use case is cast to its implementation to reach its data and session services. The
     * completed-sweeps count is built as an observable and handed to completeSweeps along with the
     * credentials.
     */
    private fun processTokenBonus(p: Presenter<*>, gameId: String) {
        val useCase = completeSweepsUseCase as CompleteSweepsUseCaseImpl
        val completedSweeps = useCase.appDataService
            .loadAppLoadManager(false, false)
            .map { manager -> CompleteSweepsUseCaseImpl.countCompletedSweeps(manager) }
        val sweepsResultObservable = useCase.sessionService
            .getCredentials(SessionService.CredentialsType.EMH)
            .toObservable()
            .flatMap { c -> useCase.completeSweeps(completedSweeps, gameId, c) }
            .subscribeOn(Schedulers.io())

        val observer = object : Observer<SweepsResult> {
            override fun onCompleted() {
                Timber.d("onGameOver onCompleted")
            }

            // Even after an error, path 3 still runs, so the action flow continues without the
            // award.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                Timber.d("onGameOver onError %s", e.message)
                (p as PresenterImpl<*>).executeActionPathById(3)
            }

            override fun onNext(sweepsResult: SweepsResult) {
                Timber.d("Token Bonus Awarded=%s", sweepsResult.displayName)
                // The display name must hold an integer, or parsing throws NumberFormatException.
                val amountWon = sweepsResult.displayName.toInt()
                (activityHandler.activity as MainActivity).showLoading()
                val allTimeTokens = sweepsResult.allTimeTokens
                // Integer division that drops the remainder. For example, 55 tokens won with
                // tokenAmount 10 gives tokens 5 and multiplier 10. A tokenAmount of 0 throws
                // ArithmeticException.
                val tokens = amountWon / sweepsResult.tokenAmount
                val multiplier = sweepsResult.tokenAmount

                // When no controller activity is present, the award animation is skipped, and path
                // 3 is not run from this callback.
                val controllerActivity = activityHandler.controllerActivity
                if (controllerActivity != null) {
                    val mainActivity = activityHandler.activity as MainActivityI
                    val bundle = Bundle()
                    // The animation type, token count and multiplier are passed to the award
                    // screen through these bundle keys.
                    bundle.putInt("ANIMATION_TYPE", 0)
                    bundle.putInt("TOKENS", tokens)
                    bundle.putInt("MULTIPLIER", multiplier)
                    // The black mask is disabled before the token award is shown.
                    ViewTransitionEventBus.getInstance()
                            .dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, SweepsController::class.java.name)
                    mainActivity.showTokenAwarded(allTimeTokens.toLong(), bundle, object : TokenAwardedFragment.AnimationListener {
                        override fun onFinish() {
                            // Content is refreshed and path 3 runs only after the award animation
                            // finishes.
                            controllerActivity.refreshContent()
                            (p as PresenterImpl<*>).executeActionPathById(3)
                        }

                    })
                }
                // The catch-all entry is logged whether or not the award was shown. The presenter
                // must report a path name here because of the non-null assertion.
                val screenName = (p as PresenterImpl<*>).getPathName()!!
                val sweepCounter = sweepsResult.sweepCounter
                val subscription: Subscription
                subscription = logService.logCatchAllSweepsEntry(screenName, sweepCounter)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { e -> Timber.e(e, "Catch-all sweeps entry log error: %s", e.message) })

                // The logging subscription is registered with the presenter in the form its RxJava
                // version expects.
                if (p is RX2Presenter<*>) {
                    (p as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(subscription))
                } else {
                    (p as RX1PresenterImpl<*>).addSubscription(subscription)
                }
            }
        }
        // The same subscription choice as in processAction applies, and RxJava 2 events are
        // forwarded to the RxJava 1 observer.
        if (p is RX2Presenter<*>) {
            val v2Observable = RxJavaInterop.toV2Observable(sweepsResultObservable)
            // Forwards RxJava 2 events to the RxJava 1 observer
            (p as Rx2PresenterImpl<*>).subscribeWithRetry(v2Observable, object : io.reactivex.Observer<SweepsResult> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: SweepsResult) {
                    observer.onNext(t)
                }

                override fun onError(e: Throwable) {
                    observer.onError(e)
                }

                override fun onComplete() {
                    observer.onCompleted()
                }
            })
        } else {
            (p as RX1PresenterImpl<*>).subscribeObservableWithRetry(sweepsResultObservable, observer)
        }
    }

    /**
     * Network failures, either HttpException or UnknownHostException, show the network error code.
     * A rejected sweep submission shows the submission error code. Anything else is logged and
     * shows the general error code. Nothing is shown if the presenter has no view.
     */
    private fun handleError(e: Throwable, p: Presenter<*>) {
        when (e) {
            is HttpException, is UnknownHostException -> {
                p.view?.showMessage(ERRORS.NETWORK_ERROR.code)
            }
            is RxInvalidSweepSubmission -> {
                p.view?.showMessage(ERRORS.SUBMIT_SWEEP_ENTRY_ERROR.code)
            }
            else -> {
                Timber.e(e, "SweepsController Error: %s", e.toString())
                p.view?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
            }
        }
    }
}
