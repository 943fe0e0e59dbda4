/*
 * Upgrades a mini reg account by chaining small Func1 steps, each holding a back reference that
 * leads to this use case and its services. The cached user type is checked, an auth ticket is
 * fetched, the registration is patched with the new names, the reply is validated, and on success
 * the user is logged in and the app data is reloaded. A user who is not mini reg ends the stream
 * in an error, while a failed ticket fetch ends it in a result with both flags false.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import app.sdk.bridge.AppCallBridge

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult

import rx.Observable

class UpgradeToMiniRegPlusUseCaseImpl
    (
    val sessionService: SessionService,
    val registrationService: RegistrationService,
    val userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
    val appDataService: AppDataService
) : UpgradeToMiniRegPlusUseCase,
    ValidateResponse

{

    // Only a mini reg user with the right password is upgraded, under the names given.
    override fun upgrade(firstName: String, lastName: String, password: String): Observable<UpgradeAccountResult> =
        sessionService.getUserTypeCached()
            .map(UpgradeMiniRegFilter)
            .flatMap(UpgradeAuthTicketMapper(this, password))
            .flatMapObservable(UpgradeFirstNameMapper(this, firstName, lastName))

     // Overrides the interface's default body, so validation here goes through AppCallBridge
     // rather than through ValidateResponseMapper; callers that leave out the two flags still get
     // the interface's false defaults.
     override fun validateResponse(
        registrationResult: RegistrationResult,
        appDataService: AppDataService,
        userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
        strictMode: Boolean,
        lenientMode: Boolean
    ): Observable<ValidationResult>
    {

        return AppCallBridge.validateRegistrationResponse(registrationResult, appDataService, userRegistrationErrorHandlerService, strictMode, lenientMode) as Observable<ValidationResult>

    }

}
