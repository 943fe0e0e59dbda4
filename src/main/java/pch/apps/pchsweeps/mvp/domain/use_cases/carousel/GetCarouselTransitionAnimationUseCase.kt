package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.model.CarouselTransition
import rx.Observable

/**
 * Emits the transition animation of the next carousel with the user's first name.
 */
interface GetCarouselTransitionAnimationUseCase {
    fun getTransitionAnimation(): Observable<CarouselTransition>
}
