package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService

/**
 * Holds the services every step reaches through, so they must stay public properties; the step
 * classes read them directly rather than receiving them.
 */
class UpgradeToFullRegUseCaseImpl(
    val sessionService: SessionService,
    val registrationService: RegistrationService,
    val userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
    val appDataService: AppDataService,
    val logService: LogService
) : UpgradeToFullRegUseCase, ValidateResponse
