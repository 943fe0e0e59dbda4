package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService

/**
 * Only holds the services; PstsupTriesCheck casts registrationService to RegistrationServiceImpl
 * to read the counter.
 */
class VerificationPstsupTriesUseCaseImpl (val appDataService: AppDataService, val registrationService: RegistrationService) : VerificationPstsupTriesUseCase
{

}
