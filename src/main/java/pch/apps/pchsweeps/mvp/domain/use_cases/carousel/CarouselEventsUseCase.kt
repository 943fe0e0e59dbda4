/*
 * Declares the carousel card event logging contract, and through CBLUtil it also carries
 * getBusinessLocationType for callers that need the business location.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties
import rx.Completable

/**
 * Logs a carousel card's events; getBusinessLocationType comes from CBLUtil.
 */
interface CarouselEventsUseCase : CBLUtil {
    /**
     * The event name decides what gets logged, and params may be null; the returned Completable
     * finishes once that logging is done.
     */
    fun logCarouselEvent(carouselEvent: String, relativeMissionNumberByCarousel: CarouselMissions.MissionNumber,
                         params: Map<String, Any>?, carouselCardProperties: CarouselCardProperties): Completable
}
