/*
 * Base presenter that owns at most one attached view and sends action-path work to an
 * ActionPathHelper. It always passes the abstract `presenter` property to the helper, so callbacks
 * reach the concrete subclass. Action-status updates are built as RxJava 1 observables. They are
 * then subscribed through either the RxJava 2 or the RxJava 1 subclass helpers. `isNetworkError`
 * decides which failures the subclasses turn into retry dialogs instead of passing them to error
 * callbacks.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWithAppLoadRequest
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.SetActionStatusCallback
import pch.apps.pchsweeps.utils.SetActionStatusErrorHandler
import retrofit2.HttpException
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

abstract class PresenterImpl<T : View>(open val pathHelper: ActionPathHelper) :
        Presenter<T> {
    /**
     * The presenter instance given to the path helper and checked by type in observeActionStatus;
     * RX1PresenterImpl returns itself.
     */
    abstract val presenter: Presenter<T>

    var attachedView: T? = null
        private set

    /**
     * A second attach is ignored and only logged, so the first view stays in place; call
     * detachView before attaching a different view.
     */
    open fun attachView(view: T) {
        if (attachedView == null)
            attachedView = view
        else
            Timber.d("Tried attaching an already attached view! (${javaClass.simpleName})")
    }

    fun detachView() {
        if (attachedView != null)
            attachedView = null
        else
            Timber.d("Tried to remove an already detached view! (${javaClass.simpleName})")
    }

    open fun getAction(): Action? = pathHelper.getCurrentAction()

    open fun getPathName(): String? = pathHelper.currentPathName

    fun isViewAttached(): Boolean {
        return attachedView != null
    }

    open fun executeTileActionPath(actionPathName: String?) {
        Timber.d("Tile executeActionPath %s", actionPathName)
        // Null or empty names are skipped. Tile paths go through performPathAction with both flags
        // false, unlike executeActionPath, which calls checkPromoPath.
        if (actionPathName != null && !actionPathName.equals("", true))
            pathHelper.performPathAction(actionPathName, presenter, false, false)
    }

    override fun executeActionPath(actionPathName: String?) {
        if (!actionPathName.isNullOrEmpty())
            pathHelper.checkPromoPath(actionPathName, presenter)
    }

    open fun executeActionPathById(actionPathId: Int) {
        pathHelper.updateStatusAndExecuteActionPath(actionPathId, presenter)
    }

    /**
     * The casts are unchecked: an RX2Presenter is assumed to be an Rx2PresenterImpl, and anything
     * else an RX1PresenterImpl. The callbacks log the update and its errors.
     */
    @Suppress("UNCHECKED_CAST")
    open fun observeActionStatus(status: Int) {
        // The helper's result is cast to an RxJava 1 observable and subscribed on the IO scheduler
        // before either branch below uses it.
        val observable = pathHelper.buildStatusObservable(status)
                .subscribeOn(Schedulers.io()) as rx.Observable<Any?>
        val onNext = SetActionStatusCallback as Action1<Any?>
        val onError = SetActionStatusErrorHandler as Action1<Throwable?>
        // An RX2Presenter gets the RxJava 1 stream converted with RxJavaInterop and the RxJava 1
        // callbacks wrapped as RxJava 2 Consumers; every other presenter uses the RxJava 1 path
        // directly.
        if (presenter is RX2Presenter<*>) {
            val observableV2 = RxJavaInterop.toV2Observable(observable)
            (presenter as Rx2PresenterImpl<T>).subscribeWithRetry(observableV2,
                    Consumer<Any?> { onNext.call(it) },
                    Consumer<Throwable> { onError.call(it) })
        } else {
            (presenter as RX1PresenterImpl<T>).subscribeObservableWithCallbacks(observable, onNext, onError)
        }
    }

    open fun setPathEnabled(isEnabled: Boolean) {
        pathHelper.runLoopingPath(isEnabled, presenter)
    }

    /**
     * Branch order matters: the first matching case wins. A Retrofit HttpException, unknown host,
     * socket timeout or refused connection counts whether it is the throwable itself or its direct
     * cause.
     */
    fun isNetworkError(throwable: Throwable): Boolean {
        return when {
            throwable is HttpException -> true
            throwable is UnknownHostException -> true
            throwable is SocketTimeoutException -> true
            throwable is ConnectException -> true
            // A null cause fails every `is` check, so this branch is false when there is no cause.
            throwable.cause.let { cause ->
                cause is HttpException || cause is UnknownHostException || cause is SocketTimeoutException || cause is ConnectException
            } -> true
            // handleError runs only when none of the checks above matched, and it runs before the
            // RxErrorWithAppLoadRequest check. An override that returns true makes the error count
            // as a network error.
            handleError(throwable) -> true
            throwable is RxErrorWithAppLoadRequest -> true
            else -> false
        }
    }

    /**
     * Subclass hook; by default it claims nothing, so only the fixed exception types count as
     * network errors.
     */
    open fun handleError(error: Throwable): Boolean {
        return false
    }
}
