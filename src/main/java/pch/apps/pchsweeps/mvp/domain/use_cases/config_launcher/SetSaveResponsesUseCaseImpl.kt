package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService

/**
 * The service is a var, so it can be replaced after construction.
 */
class SetSaveResponsesUseCaseImpl(
    var configLauncherService: ConfigLauncherService
) : SetSaveResponsesUseCase
