package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

/**
 * Declares no members, so callers need the implementation type to get animations.
 */
interface GetCarouselTransitionAnimationUseCase
