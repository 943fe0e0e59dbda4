package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

/**
 * Declares no members, so it only serves as a type marker.
 */
interface CheckAppWallAvailabilityUseCase
