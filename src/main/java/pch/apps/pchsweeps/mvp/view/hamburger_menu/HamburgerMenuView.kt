/*
 * Menu view contract: applies a possibly null config, handles actions and forwards sound,
 * secret-spot and sign-button clicks.
 */
package pch.apps.pchsweeps.mvp.view.hamburger_menu

import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.view.View

interface HamburgerMenuView : View {
    fun applyMenuConfig(config: MenuConfig?)

    fun handleAction(requestAction: Action)

    fun forwardSoundClick()
    fun forwardSecretSpotClick()
    fun forwardSignButtonClick()
}
