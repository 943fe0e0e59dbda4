/*
 * Validates the registration result from the member update and hands the validation outcome, with
 * the original result, to UpgradeValidationStep.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult

import rx.Observable
import rx.functions.Func1

class UpgradeResultStep(val parent: UpgradeAuthTicketStep) : Func1<RegistrationResult, Observable<UpgradeAccountResult>> {
    override fun call(registrationResult: RegistrationResult): Observable<UpgradeAccountResult> =
        with(parent.useCaseImpl) {
            // Inside with, validateResponse and the services resolve on the use case, which
            // implements ValidateResponse.
            validateResponse(
                registrationResult,
                appDataService,
                userRegistrationErrorHandlerService,
                true
            ).flatMap(UpgradeValidationStep(this@UpgradeResultStep, registrationResult))
        }
}
