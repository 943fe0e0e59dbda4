/*
 * Drives the tiles subscreen's visibility, progress dismissal and a timed wall-complete display.
 */
package pch.apps.pchsweeps.mvp.view

interface TilesSubscreenView : View {
    fun setUserVisible(isVisibleToUser: Boolean)
    fun dismissProgress()
    fun showWallComplete(show: Boolean, durationMillis: Long, keyMap: Map<String, String>)
    fun onMidnightTest()
}
