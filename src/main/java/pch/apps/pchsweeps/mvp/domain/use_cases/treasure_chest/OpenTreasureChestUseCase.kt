package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

/**
 * Marker type for the chest-opening use case; it declares no members.
 */
interface OpenTreasureChestUseCase {
}
