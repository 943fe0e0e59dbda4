/*
 * Resolves the transition animation name of the stored current carousel by looking up its
 * carouselId in the loaded content map. A missing entry or missing animation gives an empty
 * string.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.carousel.CarouselDAOImpl
import rx.Single
import rx.functions.Func1

/**
 * Holds the service, manager, credentials and permission so NextCarouselTransitionRetry can reach
 * them through this mapper.
 */
class NextCarouselTransitionMapper(
    val service: CarouselServiceImpl,
    val manager: AppLoadManager,
    val credentials: UserCredentials,
    val permission: UserTypePermission
) : Func1<CarouselDAOImpl.CurrentCarouselImpl, Single<String>> {
    override fun call(t: CarouselDAOImpl.CurrentCarouselImpl): Single<String> {
        val carouselTransitionAnimation = manager.mapContent?.get(t.carouselId)?.carouselTransitionAnimation ?: ""
        return Single.just(carouselTransitionAnimation)
                .onErrorResumeNext(NextCarouselTransitionRetry(this))
    }
}
