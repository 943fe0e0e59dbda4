package pch.apps.pchsweeps.mvp.domain.use_cases.menu

/**
 * Declares no members; FillHamburgerMenuUseCaseImpl adds buildMenuConfig on top of it.
 */
interface FillHamburgerMenuUseCase
