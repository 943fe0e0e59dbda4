/*
 * Last upgrade step: builds the result from the validation outcome, with the second flag always
 * true and with the validation's error list. A failed validation is emitted as it is. A passed one
 * first logs in with the reply's ticket and member details, then reloads the AppLoadManager, and
 * then maps through UpgradeResultMapper with the built result.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult


import rx.Observable
import rx.functions.Func1

class UpgradeValidationMapper( val parent: UpgradeRegistrationResultMapper, val registrationResult : RegistrationResult) : Func1<ValidationResult, Observable<UpgradeAccountResult>>
{
    override fun call(v : ValidationResult) : Observable<UpgradeAccountResult>
    {
        val  ok =  v.passedValidation
        val result = UpgradeAccountResult(ok, true, v.errorList)
        // The !! calls below throw inside the stream if a passing reply lacks its auth ticket or
        // its member details.
        if (ok)
        {
              // Session call with its last flag left at the default
              val o = parent.parent.impl.sessionService.loginWithDetails(registrationResult.authTicket!!, registrationResult.memberDetailResponse!!, false).toObservable()
              return o.flatMap(UpgradeLoginStep(this)).map( UpgradeResultMapper(result))
        }
        else
        {
            return Observable.just(result)
        }

    }
}
