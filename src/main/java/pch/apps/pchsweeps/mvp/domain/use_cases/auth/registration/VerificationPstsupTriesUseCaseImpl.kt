package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import rx.Observable

/**
 * Only holds the services; PstsupTriesCheck casts registrationService to RegistrationServiceImpl
 * to read the counter.
 */
class VerificationPstsupTriesUseCaseImpl (val appDataService: AppDataService, val registrationService: RegistrationService) : VerificationPstsupTriesUseCase
{
    // True once the user has asked for as many email verifications as the app-load config allows.
    override fun hasReachedNumberOfTries(): Observable<Boolean> =
        appDataService.loadAppLoadManager(false, false)
            .map(PstsupLimitMapper)
            .flatMap(PstsupTriesCheck(this))
}
