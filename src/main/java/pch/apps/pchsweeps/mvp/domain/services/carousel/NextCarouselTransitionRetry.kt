/*
 * When no current carousel is stored, this selects and persists the next available carousel and
 * emits its transition animation; other errors are rethrown.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import pch.apps.pchsweeps.persistence.carousel.exception.RxNonExistingCarouselException
import rx.Single
import rx.functions.Func1

class NextCarouselTransitionRetry (private val outer: NextCarouselTransitionMapper) : Func1<Throwable, Single<String>> {
    override fun call(t: Throwable): Single<String> =
        if (t is RxNonExistingCarouselException) {
            with(outer) {
                service._getNextAvailableCarousel(manager, credentials, permission)
                    .map(TransitionAnimationMapper)
            }
        } else {
            throw t
        }
}
