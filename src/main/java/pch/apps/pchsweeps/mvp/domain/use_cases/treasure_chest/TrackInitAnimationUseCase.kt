package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

/**
 * Marker interface that declares no members for implementers.
 */
interface TrackInitAnimationUseCase {
}
