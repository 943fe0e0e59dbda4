package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

/**
 * It declares no members, so incrementOptOutCounter is reachable only through the implementing
 * class.
 */
interface AppWallCloseUseCase
