/*
 * Runs an email sign-up and sign-in form on RxJava 1 chains, with the view reached through the
 * nullable presenter `view`. `onSubmitClick` picks a use case by `formMode`, then passes each
 * result through `OnSubmitClickObs1`, which records session and registration events and may wait
 * and enqueue dashboard items. The result then reaches `OnSubmitClick1` or `OnSubmitClick2` on the
 * main thread. `showFormErrors` can switch `formMode` to CONFIRM_EMAIL and store
 * `pstsupReferenceCode`, which changes what the next submit sends. The nested callback classes
 * reach back into the presenter for its view, use cases and private error handler.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop

import java.util.concurrent.TimeUnit

import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.Error
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.SpecialCaseDataTypes
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.SpecialCaseTypes
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusResult
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.VerificationPstsupTriesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.authentication.FormError
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusView
import pch.apps.pchsweeps.persistence.authentication.exception.IPBlockedUserException
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusFormView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS

import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Implements `OnRegistrationEvent` as well as the presenter contract, so it passes itself into
 * `AppCallBridge.logRegistrationEvent`.
 */
class MiniRegPlusPresenterImpl(pathInterface: ActionPathHelper, val miniRegUserCase: MiniRegPlusUseCase,
                               val enqueueAllUseCase: EnqueueAllUseCase,
                               val verificationPstsupTriesUseCase: VerificationPstsupTriesUseCase,
                               val registrationEventsUseCase: RegistrationEventsUseCase,
                               val trackUserSessionEventUseCase: TrackUserSessionEventUseCase)
    : RX1PresenterImpl<MiniRegPlusView>(pathInterface), MiniRegPlusPresenter, OnRegistrationEvent {

    var pendingEmail: String? = null
    /**
     * Set only when a special-case error asks for email verification, and read only on a
     * CONFIRM_EMAIL submit, so it stays null until such an error arrives.
     */
    var pstsupReferenceCode: String? = null
    /**
     * Starts at SIGN_UP, and `showFormErrors` can move it to CONFIRM_EMAIL; none of the code here
     * sets it back.
     */
    var formMode = MiniRegPlusFormView.MiniRegPlusFormMode.SIGN_UP

    override fun onSubmitClick(email: String, skipDelay: Boolean) {

        pendingEmail = email

        view?.setSubmitting(true)

        // SIGN_UP and REENTER_PASSWORD share the registration call; only CONFIRM_EMAIL takes the
        // news-and-offers path.
        val useCase = when (formMode) {
            MiniRegPlusFormView.MiniRegPlusFormMode.SIGN_UP,
            MiniRegPlusFormView.MiniRegPlusFormMode.REENTER_PASSWORD -> {
                miniRegUserCase.performMiniRegistration(email, skipDelay)
            }
            MiniRegPlusFormView.MiniRegPlusFormMode.CONFIRM_EMAIL -> {
                // In CONFIRM_EMAIL mode the `email` argument carries the typed verification code,
                // paired with the reference code saved from the earlier error.
                val postSubscriptionData = PSTSUPRequestData(verificationCode = email,
                        referenceCode = pstsupReferenceCode)

                miniRegUserCase.performNewsAndOffers(postSubscriptionData, skipDelay)
            }
        }

        // Each emitted result is swapped for the Single built by `OnSubmitClickObs1`, and delivery
        // moves to the main thread so the callbacks can touch the view.
        val obs = useCase.flatMapSingle(OnSubmitClickObs1(this, skipDelay))
                .observeOn(AndroidSchedulers.mainThread())
        addSubscription(
                obs.subscribe(OnSubmitClick1(this), OnSubmitClick2(this))
        )
    }

    /**
     * Hides progress only when the try limit is reached, and sends any failure through the same
     * handler as registration errors.
     */
    override fun checkPSTSUPStatus() {
        addSubscription(
                verificationPstsupTriesUseCase.hasReachedNumberOfTries()
                        .subscribe(CheckPstsupStatus1(this),
                                CheckPstsupStatus2(this))
        )
    }

    /**
     * Every field error is shown inline first; after that, only the first error that carries a
     * special case decides the form-level reaction.
     */
    fun showFormErrors(errors: List<Error>) {
        // Show inline errors related to the field
        val fieldErrors = errors.filter { it.fieldCode != null && !it.errorMessage.isNullOrEmpty()}
        fieldErrors.forEach { error ->
            view?.showFormError(FormError(error.fieldCode!!, error.errorMessage!!, error.genericSuggestions))
        }
        val specialErrors = errors.firstOrNull { it.specialCase != null }
        specialErrors?.apply {
            when (this.specialCase) {
                SpecialCaseTypes.EMAIL_VALIDATION_PSTSUP -> {
                    view?.setMode(MiniRegPlusFormView.MiniRegPlusFormMode.CONFIRM_EMAIL)
                    // Expects `specialCaseData` to be non-null and to hold a String under this
                    // key; otherwise this line throws before the mode changes.
                    pstsupReferenceCode = specialCaseData!![SpecialCaseDataTypes.REF_CODE_EMAIL_VERIFICATION_PSTSUP] as String
                    formMode = MiniRegPlusFormView.MiniRegPlusFormMode.CONFIRM_EMAIL
                    trackRegistrationEvent("EmailVerify_Shown", null)
                    return
                }
                SpecialCaseTypes.MANDATE_PASSWORD -> {
                    view?.dismissForm()
                    return
                }
                SpecialCaseTypes.SUSPICIOUS_EMAIL -> {
                    view?.showForm()
                    return
                }
                SpecialCaseTypes.ACCOUNT_EXIST_WITH_PASSWORD, SpecialCaseTypes.ACCOUNT_EXIST_WITH_PASSWORD2 -> {
                    view?.showSignInPrompt()
                    return
                }
                SpecialCaseTypes.IP_BLOCK_PSTIP -> {
                    view?.showMessage(ERRORS.IP_BLOCK.code)
                }

                else -> {
                    view?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                }
            }
        }
    }

    /**
     * Does nothing visible when the view is detached. Otherwise it sends a SIGN_UP tracking event
     * that carries the error, turns the submit state off, and shows the IP-block title or a
     * generic message.
     */
    private fun onRegistrationError(throwable: Throwable) {
        Timber.e(throwable, "There was an unexpected error while registering the MiniRegPlus account")
        if (isViewAttached()) {
            addSubscription(
                    RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase,
                            TrackUserSessionEventUseCase.TrackType.SIGN_UP, error = throwable))
                            .onErrorComplete(Func1<Throwable, Boolean> { t ->
                                Timber.e(t, "Error While sending sign in/Sign up event")
                                // Returning true makes `onErrorComplete` turn any tracking failure
                                // into completion, so that failure never reaches the subscriber.
                                true
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()
            )
            view?.setSubmitting(false)
            if (throwable is IPBlockedUserException) {
                view?.showTitleResource(ERRORS.IP_BLOCK.code)
            } else {
                view?.showMessage(ERRORS.UNKNOWN_ERROR.code)
            }

        }
    }

    override fun trackRegistrationEvent(registrationEvent: String, eventSource: RegistrationEventsUseCase.EventSource?) {
        AppCallBridge.logRegistrationEvent(registrationEvent, eventSource, registrationEventsUseCase, this)
    }


    /**
     * When the limit is not reached, or the view is detached, this callback makes no change.
     */
    class CheckPstsupStatus1(private val presenter: MiniRegPlusPresenterImpl) : Action1<Boolean> {
        override fun call(hasReachedLimit: Boolean) {
            if(presenter.isViewAttached()){
                if (hasReachedLimit) {
                    presenter.view?.hideProgress()
                }
            }
        }

    }

    class CheckPstsupStatus2(private val presenter: MiniRegPlusPresenterImpl) : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            presenter.onRegistrationError(throwable)
        }

    }

    /**
     * Assumes that an unsuccessful result always carries a non-null `errors` list, because of the
     * `!!` below.
     */
    class OnSubmitClick1(private val presenter: MiniRegPlusPresenterImpl) : Action1<MiniRegPlusResult> {
        override fun call(result: MiniRegPlusResult) {
            if (presenter.isViewAttached()) {
                presenter.view?.setSubmitting(false)
                if (result.isSuccessful) {
                    presenter.view?.clearFields()
                } else {
                    presenter.showFormErrors(result.errors!!)
                }
            }
        }

    }

    class OnSubmitClick2(private val presenter: MiniRegPlusPresenterImpl) : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            presenter.onRegistrationError(throwable)
        }

    }

    /**
     * A successful result sends a SIGN_UP event for new accounts and a SIGN_IN event with the
     * MODAL method otherwise. A failed result sends a SIGN_UP event whose error names the failure.
     * In both cases tracking failures are swallowed so the result still goes downstream.
     */
    class OnSubmitClickObs1(val presenter: MiniRegPlusPresenterImpl, private val skipDelay: Boolean): Func1<MiniRegPlusResult, Single<MiniRegPlusResult>> {
        override fun call(result: MiniRegPlusResult): Single<MiniRegPlusResult> {
            return if (result.isSuccessful) {
                val eventName = if (result.isNewAccount) "MiniRegPlus_Complete" else "SignIn_Success"
                val trackEventCompletable = if (result.isNewAccount)
                    AppCallBridge.trackUserSessionEvent(presenter.trackUserSessionEventUseCase, TrackUserSessionEventUseCase.TrackType.SIGN_UP)
                else
                    AppCallBridge.trackUserSessionEvent(presenter.trackUserSessionEventUseCase, TrackUserSessionEventUseCase.TrackType.SIGN_IN, SessionLogService.SignInMethod.MODAL)
                // This runs as soon as the result arrives, not as part of the returned chain; if
                // the view is gone, the event source is null.
                presenter.trackRegistrationEvent(eventName, presenter.view?.getEventSource())
                // Unless skipped, wait 3 seconds and enqueue all dashboard items before emitting the result
                RxJavaInterop.toV1Completable(trackEventCompletable).onErrorComplete().andThen(
                        if (!skipDelay) Observable.timer(3000, TimeUnit.MILLISECONDS)
                                .flatMapSingle(OnSubmitClickObs1Inner(this, result)).toSingle()
                        else Single.just(result))
            } else {
                val errors = StringBuilder()
                // The first special case found wins and stops the scan; without one, the field
                // code names are joined with commas. For example, field codes A and B give "A,B",
                // while A followed by MANDATE_PASSWORD gives "MANDATE_PASSWORD". A null or empty
                // list gives "".
                val errorName = presenter.run {
                    var name: String? = null
                    run loop@{
                        result.errors?.forEach {
                            if (it.specialCase != null) {
                                name = it.specialCase?.name
                                // `return@loop` leaves the labelled `run` block, so no later
                                // errors are read.
                                return@loop
                            }
                            if (it.fieldCode != null) {
                                if (errors.isNotEmpty()) {
                                    errors.append(",")
                                }
                                errors.append(it.fieldCode?.name)
                            }
                        }
                    }
                    name ?: errors.toString()
                }
                // Failures are always tracked as SIGN_UP, even in sign-in cases. The original
                // result is still emitted, so `OnSubmitClick1` can show the errors.
                RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(presenter.trackUserSessionEventUseCase, TrackUserSessionEventUseCase.TrackType.SIGN_UP, error = Throwable(errorName))).onErrorComplete().andThen(Single.just(result))
            }
        }

    }

    /**
     * Casts to `EnqueueAllUseCaseImpl`, so any other `EnqueueAllUseCase` implementation throws
     * here. An enqueue failure goes to `OnSubmitClick2`, which calls `onRegistrationError`.
     */
    class OnSubmitClickObs1Inner(private val parent: OnSubmitClickObs1, val result: MiniRegPlusResult): Func1<Long, Single<MiniRegPlusResult>> {
        override fun call(t: Long): Single<MiniRegPlusResult> {
            return RxJavaInterop.toV1Single((parent.presenter.enqueueAllUseCase as EnqueueAllUseCaseImpl).enqueueAll()).map(OnSubmitClickObs1Inner1(this))
        }

    }

    /**
     * Ignores the enqueue Boolean and returns the stored result, so a false from `enqueueAll`
     * still counts as a completed submit.
     */
    class OnSubmitClickObs1Inner1(private val parent: OnSubmitClickObs1Inner): Func1<Boolean, MiniRegPlusResult> {
        override fun call(success: Boolean): MiniRegPlusResult {
            return parent.result
        }

    }

}
