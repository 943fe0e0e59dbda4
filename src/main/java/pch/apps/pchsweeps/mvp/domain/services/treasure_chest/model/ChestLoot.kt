/*
 * Builds the token and entry counts of an opened chest and a token multiplier taken from app-load
 * content. All three values are computed once in the constructor. A missing piece throws there
 * rather than falling back to a default.
 */
package pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.treasure_chest.ChestStatus

class ChestLoot(chestStatus: ChestStatus, appLoad: AppLoadManager, userType: UserTypePermission) {
    /** amount of tokens in the chest loot */
    val tokens: Int = (chestStatus.loot.first { it.type == "tokens" }.value as Double).toInt()
    /** amount of entries in the chest loot */
    val entries: Int = (chestStatus.loot.first { it.type == "entries" }.value as Double).toInt()

    // The multiplier is read from the digits of the home screen content for the user type
    val tokenMultiplier = when (userType) {
        // Only digits survive the filter, so a text such as "x3" yields 3. Each !! throws
        // NullPointerException when a step of the lookup is null.
        UserTypePermission.GUEST -> appLoad.miniRegHomeScreen?._header?._items?.get(0)?._actionPath!!
            .let { appLoad.mapContent?.get(it)?.carouselMission1TreasureChestTokenMultiplierGuestFinal!!.filter { it.isDigit() } }.toInt()
        UserTypePermission.MINI_REG, UserTypePermission.MINI_REG_PLUS, UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO -> appLoad.miniRegHomeScreen?._header?._items?.get(0)?._actionPath!!
            .let { appLoad.mapContent?.get(it)?.carouselMission1TreasureChestTokenMultiplierMiniRegFinal!!.filter { it.isDigit() } }.toInt()
        // Full-reg users need two lookups. The header's action path finds content whose first
        // carouselMission1NormalCPs entry is itself a key into mapContent, and that entry holds
        // tokenMultiplierFinal.
        UserTypePermission.FULL_REG_SILVER, UserTypePermission.FULL_REG_GOLD -> appLoad.fullRegHomeScreen?._header?._items?.get(0)?._actionPath!!
            .let { appLoad.mapContent?.get(it)?.carouselMission1NormalCPs?.get(0)!!.let { appLoad.mapContent?.get(it)?.tokenMultiplierFinal!!.filter { it.isDigit() } } }.toInt()
    }
}
