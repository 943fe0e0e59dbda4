package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

/**
 * Builds the config launcher's main menu (GetConfigLauncherMainMenuConfigUseCaseImpl).
 */
interface GetConfigLauncherMainMenuConfigUseCase
