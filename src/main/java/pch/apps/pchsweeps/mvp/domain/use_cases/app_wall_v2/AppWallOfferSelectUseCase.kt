package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

/**
 * Declares no members; callers depend on the implementing type.
 */
interface AppWallOfferSelectUseCase
