/*
 * Reads and opens treasure chests through the DAO and returns RxJava 2 Singles. Registered users
 * are handled by user type and a gmt string, while guests open a chest by its id. Each method
 * casts the DAO to TreasureChestDaoImpl, so the injected DAO must be that class or a subclass, or
 * a ClassCastException is thrown.
 */
package pch.apps.pchsweeps.mvp.domain.services.treasure_chest

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.treasure_chest.ChestStatus
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDao
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDaoImpl

class TreasureChestServiceImpl(val treasureChestDao: TreasureChestDao) : TreasureChestService {

    // Users in the limbo state are served as mini-reg plus users
    fun fetchChestStatus(userType: UserTypePermission, gmt: String): Single<ChestStatus> {
        return when (userType) {
            UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO -> (treasureChestDao as TreasureChestDaoImpl).getChestStatusForUser(UserTypePermission.MINI_REG_PLUS, gmt)
            else -> (treasureChestDao as TreasureChestDaoImpl).getChestStatusForUser(userType, gmt)
        }
    }

    /**
     * Only the DAO request substitutes MINI_REG_PLUS for limbo users. ChestLoot still receives the
     * original userType, which picks the same multiplier branch as MINI_REG_PLUS.
     */
    fun openChestRegUser(userType: UserTypePermission, gmt: String, appLoadManager: AppLoadManager): Single<ChestLoot> {
        return when (userType) {
            UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO -> (treasureChestDao as TreasureChestDaoImpl).patchChestStatusForUser(UserTypePermission.MINI_REG_PLUS, gmt)
            else -> (treasureChestDao as TreasureChestDaoImpl).patchChestStatusForUser(userType, gmt)
        }.map { ChestLoot(it, appLoadManager, userType) }
    }

    /**
     * Guests are identified by chest id instead of user type and gmt.
     */
    fun openChestGuest(chestId: Int, appLoadManager: AppLoadManager): Single<ChestLoot> =
        (treasureChestDao as TreasureChestDaoImpl).patchChestStatus(chestId).map(GuestChestLootMapper(appLoadManager))
}
