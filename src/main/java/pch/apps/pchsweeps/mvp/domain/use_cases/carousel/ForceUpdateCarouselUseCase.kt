package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import io.reactivex.Completable

/**
 * This UseCase can be used for modifying the state of the Carousel.
 */
interface ForceUpdateCarouselUseCase {
    fun forceCarouselUpdate(carouselState: String): Completable
}
