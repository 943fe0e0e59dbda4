package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu

/**
 * Gives the logged exceptions as one log text (GetLoggedExceptionsUseCaseImpl).
 */
interface GetLoggedExceptionsUseCase
