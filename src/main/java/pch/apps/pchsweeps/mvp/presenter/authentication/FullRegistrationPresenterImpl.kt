/*
 * Drives a full-registration upgrade screen. init records the event source and the upgrade-after
 * flag, logs a view event, then loads the initial upgrade data; the handlers store it and hand it
 * to the view. submitFormData copies first and last name from that stored data into formData and
 * calls the upgrade use case on an IO thread. It reports a success or failure session event,
 * optionally enqueues dashboard items after success, and maps the result to view calls on the main
 * thread. Unexpected errors go to trackError. The password is kept between submissions until a
 * success or a wrong-password result clears it.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.SpecialCaseTypes
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitFullRegUpgradeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.UpgradeToFullRegUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.InitFullRegUpgradeData
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.authentication.FormError
import pch.apps.pchsweeps.mvp.view.authentication.FullRegistrationView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

class FullRegistrationPresenterImpl(
        actionHelper: ActionPathHelper,
        val upgradeToFullRegUseCase: UpgradeToFullRegUseCase,
        val initFullRegUpgradeUseCase: InitFullRegUpgradeUseCase,
        val registrationEventsUseCase: RegistrationEventsUseCase,
        val enqueueAllUseCase: EnqueueAllUseCase,
        val trackUserSessionEventUseCase: TrackUserSessionEventUseCase) :
        RX1PresenterImpl<FullRegistrationView>(actionHelper), FullRegistrationPresenter, OnRegistrationEvent {

    /**
     * Error handler for the initial data load: it logs and shows the generic error code, with
     * null-safe calls since the view may be detached.
     */
    private class InitDataErrorAction(private val presenter: FullRegistrationPresenterImpl) : Action1<Throwable> {
        override fun call(t: Throwable?) {
            Timber.e(t, "There was an issue while fetching fullUpgrade data")
            presenter.attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    /**
     * Success handler: it stores the data so submitFormData can later copy the names from it, then
     * shows it.
     */
    private class InitDataAction(private val presenter: FullRegistrationPresenterImpl) : Action1<InitFullRegUpgradeData> {
        override fun call(t: InitFullRegUpgradeData) {
            presenter.initData = t
            presenter.attachedView?.showUpgradeData(t)
        }
    }

    /**
     * Null until the init load succeeds; a submit before then sets the formData names to null.
     */
    private var initData: InitFullRegUpgradeData? = null
    var formData: FullRegFormData? = null
    /**
     * When true, a successful upgrade also runs enqueueAll before the result reaches the view.
     */
    var enqueueAfterUpgrade: Boolean = false
    /**
     * Holds the password from the first submission; later calls reuse it instead of their argument
     * until it is cleared.
     */
    var password: String? = null

    fun trackError(e: Throwable?) {
        Timber.e(e, "There was an unexpected error while upgrading the user account to FULLREG")
        // The failure event is sent and the view updated only while a view is attached; otherwise
        // the error is only logged.
        if (this.isViewAttached()) {
            addSubscription(
                    RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase, TrackUserSessionEventUseCase.TrackType.UPGRADE_FR, error = e))
                            .onErrorComplete { throwable ->
                                Timber.e(throwable, "Error While sending FR upgrade event")
                                // Returning true swallows any error from sending the event, so the
                                // subscription completes quietly.
                                true
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()
            )
            attachedView?.setLoading(false)
            attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    override fun init(eventSource: RegistrationEventsUseCase.EventSource?, enqueueAfterUpgrade: Boolean) {
        // Stored on the view and read back after a successful upgrade to tag the completion event.
        attachedView?.eventSource = eventSource
        this.enqueueAfterUpgrade = enqueueAfterUpgrade
        trackRegistrationEvent("FullRegFormView",eventSource )
        // Results are delivered on the main thread because both handlers touch the view.
        addSubscription(initFullRegUpgradeUseCase.getInitFullRegUpgradeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InitDataAction(this@FullRegistrationPresenterImpl), InitDataErrorAction(this@FullRegistrationPresenterImpl)))
    }

    override fun submitFormData(password: String) {
        attachedView?.setLoading(true)
        // Keeps an earlier stored password: a first call with "a" stores "a", and a retry with "b"
        // still sends "a" unless it was cleared.
        this.password = this.password ?: password
        formData?.apply {
            firstName = initData?.firstName
            lastName = initData?.lastName
        }
        val obs = upgradeToFullRegUseCase.upgrade(formData, this.password!!)
                .flatMapSingle { upgradeResult ->
                    if (upgradeResult.isSuccessful) {
                        // The success event is sent before the result moves on, and
                        // onErrorComplete drops its errors, so tracking cannot fail the upgrade.
                        RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase, TrackUserSessionEventUseCase.TrackType.UPGRADE_FR)).onErrorComplete()
                                .andThen(if (enqueueAfterUpgrade) {
                                    // enqueueAll emits a Boolean; UpgradeResultFunc discards it
                                    // and re-emits the upgrade result, so the stream type stays
                                    // the same, while an enqueue error still reaches trackError.
                                    RxJavaInterop.toV1Single(enqueueAllUseCase.enqueueAll()).map(UpgradeResultFunc(upgradeResult))
                                } else {
                                    Single.just(upgradeResult)
                                })
                    } else {
                        // Example: errors with field codes A and B give "A,B"; errors A, then
                        // special case S, then B give "S".
                        var errorDetails = ""
                        var specialCaseType: SpecialCaseTypes? = null
                        // The first special case wins; otherwise the failing field codes are reported
                        upgradeResult.errorList?.let { errorList ->
                            for (error in errorList) {
                                if (error.specialCase != null) {
                                    specialCaseType = error.specialCase
                                    break
                                } else if (error.fieldCode != null) {
                                    if (errorDetails.isNotEmpty()) errorDetails += ","
                                    errorDetails += error.fieldCode!!.name
                                }
                            }
                        }
                        // The chosen string becomes the message of a Throwable sent with the
                        // tracking event; the unsuccessful result itself still flows on.
                        val errorType = if (specialCaseType != null) {
                            specialCaseType!!.name
                        } else {
                            errorDetails
                        }
                        RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase, TrackUserSessionEventUseCase.TrackType.UPGRADE_FR, error = Throwable(errorType))).onErrorComplete()
                                .andThen(Single.just(upgradeResult))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Main-thread outcome handling has three branches: success, wrong password, or validation
        // errors mapped onto the form.
        subscribeObservableWithCallbacks(obs, Action1 { upgradeResult ->
                            if (upgradeResult!!.isSuccessful) {
                                Timber.d("FullReg upgrade successful")
                                // Clearing the stored password makes the next submit use its
                                // argument again.
                                this@FullRegistrationPresenterImpl.password = null
                                trackRegistrationEvent("FullReg_Complete",this@FullRegistrationPresenterImpl.attachedView?.eventSource)
                                attachedView?.setButtonEnabled(false)
                                attachedView?.showFormMessage(null)
                            } else if (!upgradeResult.isPasswordValid) {
                                // Cleared so that the user's next entry is the one actually sent.
                                this@FullRegistrationPresenterImpl.password = null
                                Timber.d("Wrong password error!")
                                attachedView?.hideForm()
                            } else {
                                Timber.d("Validation error!")
                                attachedView?.setButtonEnabled(false)
                                // Collects field errors to show together; special cases other than
                                // auto-correct show a message instead.
                                val formErrories = ArrayList<FormError>()
                                upgradeResult.errorList?.forEach {
                                    if (it.specialCase != null) {
                                        when (it.specialCase) {
                                            SpecialCaseTypes.AUTO_CORRECT_ADDRESS -> {
                                                // Assumes fieldCode and errorMessage are present for
                                                // auto-correct entries.
                                                formErrories.add(FormError(it.fieldCode!!,
                                                        it.errorMessage!!, it.genericSuggestions,
                                                        autoFill = true))
                                            }
                                            SpecialCaseTypes.IP_BLOCK_PSTIP -> {
                                                attachedView?.showMessage(ERRORS.IP_BLOCK.code)
                                            }
                                            else -> {
                                                attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                                            }
                                        }
                                    } else if (it.fieldCode != null) {
                                        val message = it.errorMessage
                                        // A null or empty message becomes a single space, so
                                        // FormError still gets non-null text.
                                        val errorMessage = if (message.isNullOrEmpty()) " " else message
                                        val errorInField = FormError(it.fieldCode!!,
                                                errorMessage, addressSuggestions = it.addressSuggestions)
                                        formErrories.add(errorInField)
                                    }
                                }
                                // Called even when the list is empty, for example when only a
                                // special-case message was shown.
                                attachedView?.showFormErrors(formErrories)
                            }
                            // Runs after every branch and ends the loading state that
                            // submitFormData started.
                            attachedView?.setLoading(false)

                        }, Action1 { e -> trackError(e) })
    }

    /**
     * Delegates logging to the bridge and passes this presenter, which implements
     * OnRegistrationEvent.
     */
    override fun trackRegistrationEvent(registrationEvent: String, eventSource: RegistrationEventsUseCase.EventSource?) {
        AppCallBridge.logRegistrationEvent(registrationEvent, eventSource, registrationEventsUseCase, this)
    }
}
