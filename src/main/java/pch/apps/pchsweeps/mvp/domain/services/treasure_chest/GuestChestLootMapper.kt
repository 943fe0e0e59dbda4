/*
 * Turns a chest status into ChestLoot for a guest as an RxJava 2 Function, so it can be passed
 * straight to map. The user type is always GUEST.
 */
package pch.apps.pchsweeps.mvp.domain.services.treasure_chest

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.treasure_chest.ChestStatus

class GuestChestLootMapper(private val appLoadManager: AppLoadManager) : Function<ChestStatus, ChestLoot> {
    override fun apply(status: ChestStatus): ChestLoot = ChestLoot(status, appLoadManager, UserTypePermission.GUEST)
}
