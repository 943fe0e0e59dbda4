package pch.apps.pchsweeps.mvp.view.splash

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.ui.treasure_chest.OpenChestView

interface SplashView : View {
    fun showLists(names: List<String>, ids: List<String>)
    fun setChestEnabled(enabled: Boolean)
    fun openChest(initConfig: OpenChestView.InitConfig)
    /**
     * Takes a resource id rather than text, so the view resolves the message itself.
     */
    fun showProgress(messageResId: Int)
    fun hideProgress()
    fun showChestLoot(chestLoot: ChestLoot)
    fun showUserType(userName: String, userPermission: UserTypePermission)
}
