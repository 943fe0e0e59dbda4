/*
 * Turns a validation outcome into the upgrade result. When validation passed, it logs the member
 * in and runs the post-login steps before emitting that result.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult

import rx.Observable
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

class UpgradeValidationStep(val parent: UpgradeResultStep, val registrationResult: RegistrationResult) : Func1<ValidationResult, Observable<UpgradeAccountResult>> {
    override fun call(validationResult: ValidationResult): Observable<UpgradeAccountResult> {
        // The password counts as valid here because this step is reached only after a non-empty
        // ticket; any errors come from validation.
        val upgradeAccountResult = UpgradeAccountResult(
            isSuccessful = validationResult.passedValidation,
            isPasswordValid = true,
            errorList = validationResult.errorList
        )

        return if (validationResult.passedValidation) {
            // The !! operators require a ticket and member details on any result that passed
            // validation, or a NullPointerException ends the stream.
            parent.parent.useCaseImpl.sessionService
                .loginWithDetails(
                    registrationResult.authTicket!!,
                    registrationResult.memberDetailResponse!!,
                    false
                )
                .flatMap(SessionSubscriptionStep(this))
                .toObservable()
                .flatMap(AppLoadRefreshStep(this))
                .map(UpgradeResultMapper(upgradeAccountResult))
        } else ScalarSynchronousObservable.create(upgradeAccountResult)
    }
}
