/*
 * Gives each screen tile its grid span from the tileWidth of the content stored under the tile's
 * action path: doubleSpan for Double, singleSpan for Single.
 */
package pch.apps.pchsweeps.ui.dashboard

import androidx.recyclerview.widget.GridLayoutManager
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.app_load.PathItem

internal class ScreenTilesSpanSizeLookup(private val items: List<PathItem>, private val contentByActionPath: Map<String, Content>?, private val doubleSpan: Int, private val singleSpan: Int) : GridLayoutManager.SpanSizeLookup() {

	override fun getSpanSize(position: Int): Int {
		val itemPath = items[position]._actionPath
		// A null map, unknown path, null width or any other width value gives 0.
		return contentByActionPath?.get(itemPath)?.tileWidth?.let { tileWidth ->
			when (tileWidth) {
				Content.TileWidth.Double -> doubleSpan
				Content.TileWidth.Single -> singleSpan
				else -> 0
			}
		} ?: 0
	}
}
