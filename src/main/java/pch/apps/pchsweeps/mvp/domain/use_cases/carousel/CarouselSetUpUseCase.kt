package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import rx.Observable

/**
 * Builds the user's carousel and marks a finished mission's steps.
 */
interface CarouselSetUpUseCase {
    fun getCarouselConfig(): Observable<CarouselMissions>
}
