/*
 * Fourth upgrade step: validates the patch reply through the use case's validateResponse, then
 * passes each ValidationResult, together with the reply, to UpgradeValidationMapper, which needs
 * the reply's ticket and member details to log in.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration


import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult

import rx.Observable
import rx.functions.Func1

class UpgradeRegistrationResultMapper( val parent: UpgradeFirstNameMapper ) : Func1<RegistrationResult, Observable<UpgradeAccountResult>>
{
    override fun call(r  : RegistrationResult) : Observable<UpgradeAccountResult>
    {
        val  impl = parent.impl
        // validateResponse with both flags left at their defaults
        return  impl.validateResponse(r, impl.appDataService, impl.userRegistrationErrorHandlerService).flatMap(UpgradeValidationMapper(this,  r))
    }
}
