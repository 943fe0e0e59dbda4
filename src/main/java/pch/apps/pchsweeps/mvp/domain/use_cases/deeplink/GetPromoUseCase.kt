package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink

/**
 * Declares no members; getPromo exists only on the implementation.
 */
internal interface GetPromoUseCase
