/*
 * Splash-screen view contract: prefetches tile and carousel image lists, runs a loading loop that
 * may start from a deep link, sets up the treasure chest, shows its loot, error popups and an
 * animated logo.
 */
package pch.apps.pchsweeps.mvp.view.splash

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.ui.treasure_chest.OpenChestView

interface SplashView : View {
    fun prefetchImages(tiles: List<String>, carousel: List<String>)
    fun startLoadingLoop(startUpDeepLink: Boolean)
    fun initOpenChest(config: OpenChestView.InitConfig)
    fun showPopup(errMsg: Int)
    fun onSplashAction()
    fun showChestLoot(chestLoot: ChestLoot)
    fun animateLogo(name: String?, userTypePermission: UserTypePermission)
}
