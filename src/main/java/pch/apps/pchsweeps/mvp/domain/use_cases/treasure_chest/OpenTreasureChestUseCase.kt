/*
 * Contract for opening the treasure chest as a single ChestLoot result.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot

interface OpenTreasureChestUseCase {
    fun open(): Single<ChestLoot>
}
