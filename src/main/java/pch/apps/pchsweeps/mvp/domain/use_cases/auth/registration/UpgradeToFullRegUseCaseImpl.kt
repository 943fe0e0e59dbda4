/*
 * Upgrades a mini reg plus member to full registration through a chain of step objects, each a
 * Func1 that holds the use case or its parent step. Control runs from the cached user type check
 * to the ticket fetch and member update, then to response validation. On success it continues
 * through login, the subscription and recency checks, opt-in logging and an app data reload. The
 * services held here are the state every step reads.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData
import rx.Observable

class UpgradeToFullRegUseCaseImpl(
    val sessionService: SessionService,
    val registrationService: RegistrationService,
    val userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
    val appDataService: AppDataService,
    val logService: LogService
) : UpgradeToFullRegUseCase, ValidateResponse {

    // Only a mini reg plus user with the right password gets an auth ticket for the upgrade.
    override fun upgrade(formData: FullRegFormData?, password: String): Observable<UpgradeAccountResult> =
        sessionService.getUserTypeCached()
            .flatMap(MiniRegPlusCheck(this, password))
            .flatMapObservable(UpgradeAuthTicketStep(this, formData))
}
