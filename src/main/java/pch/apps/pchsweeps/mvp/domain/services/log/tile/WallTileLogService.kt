/*
 * Empty type that WallTileLogServiceImpl implements; it declares no members.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.tile

interface WallTileLogService {

}
