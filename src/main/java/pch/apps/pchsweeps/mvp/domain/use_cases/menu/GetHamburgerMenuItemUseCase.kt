package pch.apps.pchsweeps.mvp.domain.use_cases.menu

/**
 * Declares no members, so implementing it requires no methods.
 */
interface GetHamburgerMenuItemUseCase
