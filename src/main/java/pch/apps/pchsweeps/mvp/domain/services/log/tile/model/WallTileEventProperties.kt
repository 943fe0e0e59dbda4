/*
 * Carries one wall tile event's fields; the three counters may be null.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.tile.model

data class WallTileEventProperties(val contentPath: String, val screenName: String, val type: String, val tokens : Long?, val score : Long?, val actionCount : Int?)
