package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

/**
 * Marker interface with no members; NavBarFetchUserDetailsUseCaseImpl implements it.
 */
interface NavBarFetchUserDetailsUseCase
