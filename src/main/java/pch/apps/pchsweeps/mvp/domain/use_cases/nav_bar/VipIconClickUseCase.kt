package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

/**
 * Declares no members of its own, so a caller holding only this type reaches nothing without a
 * cast.
 */
interface VipIconClickUseCase
