package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

/**
 * Contract for the use case:
 * Restore the App Wall and its ScoreBoard.
 */
interface RestoreAppWallUseCase
