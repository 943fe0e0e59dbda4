/*
 * Runs the processing animation screen in two flows. onInit loads an animation config for the
 * current content path and action and shows it. startSweeps fetches EMH credentials, submits the
 * sweeps with them and ends the animation by the boolean result. Both flows move work to the IO
 * scheduler and send every error to onSubscribeError, which maps the throwable to an error code
 * for the view. Every view call goes through attachedView with a safe call, so results that arrive
 * while no view is attached change nothing.
 */
package pch.apps.pchsweeps.mvp.presenter

import app.sdk.bridge.SdkCallBridge
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.exception.RxInvalidSweepSubmission
import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.ProcessingAnimationView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import retrofit2.adapter.rxjava.HttpException
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCaseImpl
import rx.schedulers.Schedulers
import timber.log.Timber
import java.net.UnknownHostException

class ProcessingAnimationPresenterImpl(
    pathInterface: ActionPathHelper,
    val startSweepsUseCase: StartSweepsUseCase,
    val initUseCase: SweepsEntryAnimInitUseCase
) :
    RX1PresenterImpl<ProcessingAnimationView>(pathInterface),
    ProcessingAnimationPresenter {


    /**
     * An empty list returns at once: no request is made and the view is not told.
     */
    override fun startSweeps(sweeps: List<Int>) {
        if (sweeps.isNotEmpty()) {
            // These casts need the injected use case to be StartSweepsUseCaseImpl and its session
            // service to be SessionServiceImpl; any other implementation throws ClassCastException
            // before anything is subscribed.
            val useCase = startSweepsUseCase as StartSweepsUseCaseImpl
            val sessionService: SessionService = useCase.sessionService
            // Fetch the EMH credentials first, then submit the sweeps with them
            @Suppress("UNCHECKED_CAST")
            subscribeSingleWithCallbacks(SdkCallBridge.observeOnMainRxSingle(
                (sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)
                    .flatMap { credentials -> useCase.startSweeps(sweeps, credentials).toSingle() }
                    .subscribeOn(Schedulers.io()), "observable") as Single<Boolean>,
                                         Action1 {
                                             // Comparing with true treats a null result like
                                             // false, so null stops the animation instead of
                                             // completing it.
                                             if (it == true) {
                                                 attachedView?.completeAnimation()
                                             } else {
                                                 attachedView?.stopAnimation()
                                             }
                                         },
                                         Action1 { onSubscribeError(it) })
        }
    }

    /**
     * Shows the entry animation configured for the current content path and the given action.
     */
    override fun onInit(actionName: String) {
        // A null path name becomes an empty string through orEmpty. The config goes to
        // ProcessingAnimationInitLambda1 and errors go to ProcessingAnimationInitLambda2, and both
        // call back into this presenter. The cast requires the injected use case to be
        // SweepsEntryAnimInitUseCaseImpl.
        subscribeSingleWithCallbacks<SweepsEntryAnimInitUseCase.Config>(
            (initUseCase as SweepsEntryAnimInitUseCaseImpl).init(getPathName().orEmpty(), actionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            Action1<SweepsEntryAnimInitUseCase.Config?> { ProcessingAnimationInitLambda1<Any>(this, "onInit").call(it) },
            ProcessingAnimationInitLambda2<Any>(this, "onInit"))
    }

    /**
     * Shared error handler for both flows. It logs before checking the view, so errors are
     * recorded even when no view is attached.
     */
    fun onSubscribeError(throwable: Throwable) {
        Timber.e(throwable, "SweepsController Error")
        val view = attachedView
        if (view != null) {
            // HttpException and UnknownHostException both map to the network error code, and
            // RxInvalidSweepSubmission maps to the sweep submission error. Any other throwable
            // falls through to the general unknown error.
            when (throwable) {

                is HttpException,
                is UnknownHostException                                 ->
                    view.showMessage(ERRORS.NETWORK_ERROR.code)

                is RxInvalidSweepSubmission                             ->

                    view.showMessage(ERRORS.SUBMIT_SWEEP_ENTRY_ERROR.code)

                else                                                    -> {

                    view.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                }
            }
        }
    }

}
