/*
 * Callback passed to the hero's setup that hides the progress dialog and makes the fragment's
 * container visible.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page

class HeroInitCallback(val fragment: SlotsHomePageFragment) : () -> Unit {
    override fun invoke() {
        SlotsHomePageFragment.dismissAndShowContainer(fragment)
    }
}
