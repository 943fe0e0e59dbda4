/*
 * Registers an account or verifies an email code and turns the outcome into a MiniRegPlusResult
 * stream. A registration result goes through validateResponse from ValidateResponse. A result that
 * passes then runs strictly in sequence: end any active session, sign in with the new account's
 * ticket and details, and reload the app-load manager. Only after these steps is the result
 * emitted. A failed validation is emitted at once and leaves the session untouched.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.presenter.authentication.PSTSUPRequestData
import rx.Observable
import rx.Single

class MiniRegPlusUseCaseImpl(private val sessionService: SessionService,
                             val registrationService: RegistrationService,
                             private val userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
                             private val appDataService: AppDataService
) : MiniRegPlusUseCase, ValidateResponse {


    /**
     * Every registration path funnels through registered, so callers of register and
     * performMiniRegistration get the same session handling.
     */
    override fun register(emailAddress: String, password: String): Observable<MiniRegPlusResult> {
        val input = RegistrationServiceDataInput.MiniRegistration(emailAddress, password)
        return registrationService.register(input)
                .flatMap { result -> registered(result) }
    }

    // An email-only (mini) registration; the delay is the presenter's, applied after the result.
    override fun performMiniRegistration(email: String, skipDelay: Boolean): Observable<MiniRegPlusResult> =
        register(email, "")

    // Confirms the emailed code against the reference code of the pending registration.
    override fun performNewsAndOffers(requestData: PSTSUPRequestData, skipDelay: Boolean): Observable<MiniRegPlusResult> =
        RxJavaInterop.toV1Single(registrationService.verifyEmail(requestData.referenceCode ?: "", requestData.verificationCode))
            .map { MiniRegPlusResult(true, false, null) }
            .toObservable()

    // Validates the registration result; a valid one signs the new account in and reloads the
    // app-load config before it is emitted.
    fun registered(result: RegistrationResult): Observable<MiniRegPlusResult> {
        return validateResponse(result, appDataService, userRegistrationErrorHandlerService, false, true)
                            .flatMap {
                                // The regLevel is read through four nullable levels, so any
                                // missing level hands fromLabel a null label instead of throwing.
                                // For example, a regLevel that maps to FULL_REG_GOLD gives
                                // isFullReg true, and the second result flag becomes false.
                                val isFullReg = UserTypePermission.fromLabel(result.memberDetailResponse?.memberDetailStatusResponse?.memberDetailResponse?.regLevel) == UserTypePermission.FULL_REG_GOLD
                                val miniRegPlusResult = MiniRegPlusResult(it.passedValidation, !isFullReg, it.errorList)
                                if (miniRegPlusResult.isSuccessful) {
                                    // Logout finishes before loginWithDetails starts, so the new
                                    // account's login never overlaps the old session. The !! on
                                    // authTicket and memberDetailResponse means a result that
                                    // passed validation must carry both, or the chain errors.
                                    sessionService.isSessionActive()
                                            // Log out of an active session before logging in with the new account
                                            .flatMap { isLoggedIn -> if (isLoggedIn) sessionService.logout().toSingle { isLoggedIn } else Single.just(isLoggedIn) }
                                            .flatMap { sessionService.loginWithDetails(result.authTicket!!, result.memberDetailResponse!!, true) }
                                            .flatMap { appDataService.loadAppLoadManager(true, false).toSingle() }
                                            .map { miniRegPlusResult }
                                            .toObservable()
                                } else {
                                    // Failed results skip logout, login and the config reload, so
                                    // the current session stays as it was.
                                    Observable.just(miniRegPlusResult)
                                }
                            }
    }
}
