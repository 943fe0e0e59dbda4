package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

/**
 * Declares no members.
 */
interface CarouselSetUpUseCase
