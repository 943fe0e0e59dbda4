package pch.apps.pchsweeps.mvp.domain.services.app_wall_v2

/**
 * Marker interface with no members, so implementing it requires no overrides.
 */
interface NewAppWallService
