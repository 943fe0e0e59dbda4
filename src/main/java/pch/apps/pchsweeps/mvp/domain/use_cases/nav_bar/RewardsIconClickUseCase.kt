package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

/**
 * Marker interface with no members; RewardsIconClickUseCaseImpl implements it.
 */
interface RewardsIconClickUseCase
