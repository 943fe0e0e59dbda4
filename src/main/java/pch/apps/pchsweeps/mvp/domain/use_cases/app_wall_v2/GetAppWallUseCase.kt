package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

/**
 * Marker interface with no members; GetAppWallUseCaseImpl implements it.
 */
interface GetAppWallUseCase
