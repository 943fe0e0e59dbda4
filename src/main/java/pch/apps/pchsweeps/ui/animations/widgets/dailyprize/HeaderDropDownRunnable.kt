/*
 * Toggles the content's drop-down header when run, so the toggle can be posted with a delay.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

class HeaderDropDownRunnable(private val content: DailyPrizeContent) : Runnable {
    override fun run() {
        content.dropDownHeader.toggle()
    }
}
