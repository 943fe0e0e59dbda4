/*
 * Declares one inject overload per fragment class, for the dashboard, games, slot home page, tiles
 * subscreen, config launcher and dev tools, chosen by the argument's compile-time type.
 */
package pch.apps.pchsweeps.dagger.components

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.FullScreenSweepPresenter
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherMainMenuFragment
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.ui.dev_tools.DevToolsFragment
import pch.apps.pchsweeps.ui.game.InstantWinGameFragment
import pch.apps.pchsweeps.ui.game.ScratchGameFragment
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment

/**
 * The fragments' component (ActivityInjectorComponent.newFragmentInjectorComponent()): inject(fragment)
 * hands each fragment its presenter and the helpers it asks for.
 */
interface FragmentInjectorComponent : BaseComponent {
    fun inject(view: DevToolsFragment)
    fun inject(view: InstantWinGameFragment)
    fun inject(view: ScratchGameFragment)
    fun inject(view: ConfigLauncherMainMenuFragment)
    fun inject(view: TilesSubscreenFragment)
    fun inject(view: SlotsHomePageFragment)
    fun inject(view: DashboardFragment)
    /**
     * These three accessors return objects directly instead of filling fields, for code that asks
     * for a presenter, resource handler or progress dialog itself.
     */
    fun fullScreenSweepPresenter(): FullScreenSweepPresenter
    fun resourceHandle(): ResourceHandler
    fun progressDialog(): PCHAppProgressDialog
}
