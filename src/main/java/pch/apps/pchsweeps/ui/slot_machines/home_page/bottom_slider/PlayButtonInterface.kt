/*
 * Single-method callback that BottomSliderViewPager passes to every page through
 * setButtonInterface.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

interface PlayButtonInterface {
    fun onPlayClick()
}
