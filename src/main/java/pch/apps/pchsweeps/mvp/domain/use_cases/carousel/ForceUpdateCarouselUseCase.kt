package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

/**
 * This UseCase can be used for modifying the state of the Carousel.
 */
interface ForceUpdateCarouselUseCase
