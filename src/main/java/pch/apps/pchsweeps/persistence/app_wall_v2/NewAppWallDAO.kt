package pch.apps.pchsweeps.persistence.app_wall_v2

/**
 * Declares no members, so implementing it requires no methods.
 */
interface NewAppWallDAO
