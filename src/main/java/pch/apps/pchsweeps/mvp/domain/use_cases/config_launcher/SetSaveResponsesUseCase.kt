package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

/**
 * Turns the saving of server responses on or off (SetSaveResponsesUseCaseImpl).
 */
interface SetSaveResponsesUseCase
