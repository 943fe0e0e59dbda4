/*
 * Runs the upgrade of a Mini Reg account to Mini Reg Plus: it shows the stored email, collects
 * first name, last name and password, and sends them to the upgrade use case. setCredentials
 * stores the names and either enables the button for password entry or, if a password is kept from
 * an earlier try, starts upgradeAccount at once. upgradeAccount runs the use case on an IO thread
 * and records a tracking event before passing the result on. The result reaches the view on the
 * main thread, where password validity and success pick one of three view outcomes. Unexpected
 * errors go to onUpgradeError, which tracks them and shows a general error.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToMiniRegPlusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.authentication.FormError
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusUpgradeView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Presenter implementation for handling elevating the user from Mini Reg to Mini Reg Plus
 */

internal class MiniRegPlusUpgradePresenterImpl(helper: ActionPathHelper,
                                               private val sessionService: SessionService,
                                               private val upgradeToMiniRegPlusUseCase: UpgradeToMiniRegPlusUseCase,
                                               private val registrationEventsUseCase: RegistrationEventsUseCase,
                                               private val trackUserSessionEventUseCase: TrackUserSessionEventUseCase)
    : RX1PresenterImpl<MiniRegPlusUpgradeView>(helper), MiniRegPlusUpgradePresenter, OnRegistrationEvent {

    /**
     * Set only by setCredentials and read by upgradeAccount, which does nothing while either name
     * is null or empty.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    /**
     * Kept between upgrade attempts so a later setCredentials call can reuse it; upgradeAccount
     * clears it only when the result reports an invalid password.
     */
    var password: String? = null

    // Shows the user's email on the form.
    fun init() {
        // Maps the plain credentials to their email and passes it to EmailSetter; any failure goes
        // to ErrorHandler, which shows a general error message.
        addSubscription(sessionService.getCredentials(SessionService.CredentialsType.PLAIN)
                .map(EmailMapper)
                .subscribe(EmailSetter<String?>(this), ErrorHandler<Throwable>(this)))
    }

    override fun setCredentials(firstName: String?, lastName: String?) {
        // A null or empty name leaves the names stored earlier as they were and starts nothing.
        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) return

        this.firstName = firstName
        this.lastName = lastName
        //Check if we have a stored password from previous upgrade attempts
        if (password.isNullOrEmpty()) {
            var view = attachedView
            Timber.d("Password input required")
            // With no kept password, the user must type one, so the button is enabled instead of
            // starting the upgrade.
            view?.setButtonEnabled(true)

        } else {
            Timber.d("Password available, re-using it from previous attempt")
            upgradeAccount()
        }
    }

    /**
     * If no view is attached, the error is only logged: no tracking event is sent and the loading
     * state is not touched.
     */
    fun onUpgradeError(throwable: Throwable) {
        Timber.e(throwable, "There was an unexpected error while upgrading the user account from Mini Reg to Mini Reg Plus status")
        if(isViewAttached()){
            // TrackErrorMapper logs a failing tracking call and completes the stream, so a
            // tracking failure never reaches the subscriber.
            addSubscription(RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase,
                    TrackUserSessionEventUseCase.TrackType.UPGRADE_MRPLUS, error = throwable))
                    .onErrorComplete(TrackErrorMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe())
            attachedView?.setLoading(false)
            attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    fun upgradeAccount() {
        // Any missing value stops the call before loading is shown or a request is made.
        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || password.isNullOrEmpty()) return

        // Tracking must complete before the result is emitted; a failing tracking call is swallowed.
        var observable = upgradeToMiniRegPlusUseCase.upgrade(firstName!!, lastName!!, password!!)
                .flatMap { upgradeAccountResult ->
                    if (upgradeAccountResult.isSuccessful) {
                        // onErrorComplete drops a tracking failure, so the result is still emitted
                        // after tracking ends.
                        RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase,
                                TrackUserSessionEventUseCase.TrackType.UPGRADE_MRPLUS)).onErrorComplete()
                                .andThen(Observable.just(upgradeAccountResult))
                    } else {
                        // Joins the names of the field codes into a comma-separated string used as
                        // the error text; for example, errors with codes A, none and B give "A,B",
                        // because entries without a code are skipped and a comma comes only before
                        // a later name.
                        val stringBuilder = StringBuilder("")
                        upgradeAccountResult.errorList?.forEach { error ->
                            error.fieldCode?.let {
                                if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                                stringBuilder.append(it.name)
                            }
                        }
                        RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase,
                                TrackUserSessionEventUseCase.TrackType.UPGRADE_MRPLUS,
                                error = Throwable(stringBuilder.toString()))).onErrorComplete()
                                .andThen(Observable.just(upgradeAccountResult))
                    }
                }

        // The upgrade and tracking work runs on the IO scheduler, and the callbacks below run on
        // the main thread where they touch the view.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Loading is shown before subscribing; the result callback hides it, and so does
        // onUpgradeError when a view is attached.
        attachedView?.setLoading(true)
        subscribeObservableWithCallbacks(observable,
                Action1<UpgradeAccountResult?> { result ->
                    val it = result!!
                    attachedView?.setLoading(false)
                    // The password check comes first: an invalid password hides the form whatever
                    // isSuccessful says.
                    if (it.isPasswordValid) {
                        if (it.isSuccessful) {
                            Timber.d("Upgrade from Mini Reg to Mini Reg plus successful")
                            trackRegistrationEvent("MiniReg_Complete", attachedView?.getEventSource())
                            this.attachedView?.setButtonEnabled(false)
                            // The kept password is handed to the view together with the success
                            // message.
                            attachedView?.showFormMessage(password)

                        } else {
                            Timber.d("Upgrade from Mini Reg to Mini Reg plus failed due to an error in a user's input(s)")

                            attachedView?.setButtonEnabled(false)
                            if (it.errorList != null) { //just an extra check
                                // Only errors with both a field code and a non-empty message
                                // become FormErrors, so the view may get fewer errors than the
                                // result holds.
                                val formErrors = it.errorList!!.filter { !it.errorMessage.isNullOrEmpty() && it.fieldCode != null }
                                        .map { FormError(it.fieldCode!!, it.errorMessage!!) }
                                attachedView?.showFormErrors(formErrors)
                            }
                        }

                    } else {
                        Timber.d("Upgrade from Mini Reg to Mini Reg plus failed due to an invalid password input")
                        // Clearing the password means the next setCredentials call asks for a new
                        // password instead of reusing this one.
                        this.password = null
                        attachedView?.hideForm()
                    }
                }, Action1<Throwable> {
            onUpgradeError(it)
        })
    }

    override fun trackRegistrationEvent(registrationEvent: String, source: RegistrationEventsUseCase.EventSource?) {
        // Passes this presenter along with the event name and source, so the bridge can call back
        // through OnRegistrationEvent.
        AppCallBridge.logRegistrationEvent(registrationEvent, source, registrationEventsUseCase, this)
    }

    internal class EmailSetter<T>(private val presenter: MiniRegPlusUpgradePresenterImpl) : Action1<T> {
        override fun call(s: T) {
            val view = presenter.attachedView
            // EmailMapper's output arrives here as T and is cast back to String for the view.
            view?.setEmail((s as String?)!!)
        }
    }

    internal class ErrorHandler<T>(private val presenter: MiniRegPlusUpgradePresenterImpl) : Action1<T> {
        /**
         * The throwable itself is not logged or inspected; every failure shows the same general
         * error code.
         */
        override fun call(throwable: T) {
            Timber.d("There were problems querying the user's email")
            presenter.attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    private object EmailMapper : Func1<UserCredentials, String?> {
        override fun call(userCredentials: UserCredentials): String? {
            return userCredentials.email
        }
    }

    // Logs a failed tracking call and lets the stream complete normally
    private object TrackErrorMapper : Func1<Throwable, Boolean> {
        override fun call(throwable: Throwable): Boolean {
            Timber.e(throwable, "Error While sending MR+ upgrade event")
            // Returning true makes onErrorComplete swallow every error after it is logged.
            return true
        }
    }
}
