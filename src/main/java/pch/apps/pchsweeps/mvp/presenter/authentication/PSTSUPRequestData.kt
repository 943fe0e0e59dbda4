package pch.apps.pchsweeps.mvp.presenter.authentication

/**
 * The code the user typed in CONFIRM_EMAIL mode, with the reference code the server sent along
 * with its EMAIL_VALIDATION_PSTSUP error.
 */
data class PSTSUPRequestData(val verificationCode: String, val referenceCode: String?)
