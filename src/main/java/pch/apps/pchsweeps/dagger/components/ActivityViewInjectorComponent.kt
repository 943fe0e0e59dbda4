/*
 * Declares one inject overload per view class: authentication forms, the header, navigation bar,
 * hamburger menu, daily prize views, the slot machine and the treasure chest splash. The overloads
 * differ only in parameter type, so the compile-time type of the argument picks which one a view
 * gets.
 */
package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.DailyPrizeAnimation
import pch.apps.pchsweeps.ui.authentication.ForgotPasswordView
import pch.apps.pchsweeps.ui.authentication.FullRegistrationFormView
import pch.apps.pchsweeps.ui.authentication.HeaderView
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusFormView
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusUpgradeFormView
import pch.apps.pchsweeps.ui.authentication.SetPasswordView
import pch.apps.pchsweeps.ui.authentication.SignInView
import pch.apps.pchsweeps.ui.authentication.SilverRegEmailDetectedView
import pch.apps.pchsweeps.ui.authentication.ValidateEmailView
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView
import pch.apps.pchsweeps.ui.common.NavBar
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineCustomView
import pch.apps.pchsweeps.ui.treasure_chest.TreasureChestSplashView

/**
 * The views' component (ActivityInjectorComponent.newActivityViewInjectorComponent()): inject(view)
 * hands each view its presenter and the helpers it asks for.
 */
interface ActivityViewInjectorComponent : BaseComponent {
    /**
     * A new view type needs its own overload here; a view whose static type matches none of these
     * cannot call inject at all.
     */
    fun inject(view: HamburgerMenu)
    fun inject(view: TreasureChestSplashView)
    fun inject(view: DailyPrizeBarWrapperView)
    fun inject(view: NavBar)
    fun inject(view: HeaderView)
    fun inject(view: SetPasswordView)
    fun inject(view: ForgotPasswordView)
    fun inject(view: SignInView)
    fun inject(view: MiniRegPlusUpgradeFormView)
    fun inject(view: FullRegistrationFormView)
    fun inject(view: DailyPrizeAnimation)
    fun inject(view: SlotMachineCustomView)
    fun inject(view: SilverRegEmailDetectedView)
    fun inject(view: MiniRegPlusFormView)
    fun inject(view: ValidateEmailView)
}
