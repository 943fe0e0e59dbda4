package pch.apps.pchsweeps.mvp.domain.services.appwall

/**
 * Marker interface with no members, so implementing it requires no overrides.
 */
interface AppWallService
