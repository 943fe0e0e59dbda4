/*
 * Marker interface with no members; callers use the implementation's methods.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2

interface AppWallLogService
