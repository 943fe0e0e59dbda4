/*
 * Maps a stored current-carousel record to its carouselId, with an empty string when the id is
 * null.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import pch.apps.pchsweeps.persistence.carousel.CarouselDAOImpl
import rx.Single
import rx.functions.Func1

object CurrentCarouselPathNameMapper : Func1<CarouselDAOImpl.CurrentCarouselImpl, Single<String>> {
    override fun call(t: CarouselDAOImpl.CurrentCarouselImpl): Single<String> =
        Single.just(t.carouselId ?: "")
}
