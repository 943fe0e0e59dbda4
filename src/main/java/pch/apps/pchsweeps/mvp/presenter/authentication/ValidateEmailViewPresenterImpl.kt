/*
 * Handles the email verification dialog. Callers set email and dialogType, then call
 * handleDialogType. For VERIFY it starts a verification request; every other dialog type only asks
 * the view to prompt a resend. The request runs on the IO scheduler. Its result either moves the
 * view to the CHECK dialog or goes through showFailure, which errors and ResendBtnClickedAction
 * also use.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import app.sdk.bridge.SdkCallBridge
import rx.Single
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.authentication.ValidateEmailView
import pch.apps.pchsweeps.ui.authentication.ValidateEmailView.DialogType
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.schedulers.Schedulers

class ValidateEmailViewPresenterImpl(actionHelper: ActionPathHelper, var initVerifyEmailUseCase: InitVerifyEmailUseCase) :
    RX1PresenterImpl<ValidateEmailView>(actionHelper),
    ValidateEmailViewPresenter {
  /**
   * Must be set before handleDialogType runs with VERIFY; a null email throws NullPointerException
   * at the non-null assertion there.
   */
  var email: String? = null
    /**
     * Selects the branch in handleDialogType; null does nothing.
     */
    var dialogType: DialogType? = null

    fun handleDialogType() {
        when (dialogType) {

            DialogType.VERIFY      ->   {
                    attachedView?.setVerifying(true)
                // The cast requires the injected use case to be InitVerifyEmailUseCaseImpl.
                subscribeSingleWithCallbacks(SdkCallBridge.observeOnMainRxSingle((initVerifyEmailUseCase as InitVerifyEmailUseCaseImpl).verifyEmail(email!!)
                    .subscribeOn(Schedulers.io()).toSingle(), "initVerifyEmailUseCase.i\u2026dSchedulers.mainThread())") as Single<Boolean>,
                    {
                        // A false or null result is handled like an error, through showFailure.
                        if (it == true) {
                            attachedView?.setVerifying(false)
                            attachedView?.showDialog(DialogType.CHECK,
                                             email)
                        } else
                            showFailure()
                    },
                    { showFailure() })
            }

            DialogType.FAILED      ->
                attachedView?.showResendPrompt()
            DialogType.CHECK       ->
                attachedView?.showResendPrompt()

            DialogType.SUCCESSFUL  ->
                attachedView?.showResendPrompt()
            DialogType.SESSION_TIMEOUT ->
                attachedView?.showResendPrompt()
            null -> {}
        }
    }

    /**
     * Clears the verifying state before showing the error, so the view does not stay in verifying.
     */
    fun showFailure() {
        attachedView?.setVerifying(false)
        attachedView?.showMessage(ERRORS.UNKNOWN_ERROR.code)

    }

}
