/*
 * Handles errors for getCurrentCarouselPathName. When no current carousel is stored, it asks the
 * service to pick and persist the next available carousel, then emits that content's name through
 * ContentNameMapper.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.carousel.exception.RxNonExistingCarouselException
import rx.Single
import rx.functions.Func1

class CurrentCarouselPathNameRetry(
    private val service: CarouselServiceImpl,
    private val manager: AppLoadManager,
    private val credentials: UserCredentials,
    private val permission: UserTypePermission
) : Func1<Throwable, Single<String?>> {
    override fun call(t: Throwable): Single<String?> =
        if (t is RxNonExistingCarouselException) {
            service._getNextAvailableCarousel(manager, credentials, permission)
                .map(ContentNameMapper)
        } else {
            // Other errors are rethrown, so the stream fails with them.
            throw t
        }
}
