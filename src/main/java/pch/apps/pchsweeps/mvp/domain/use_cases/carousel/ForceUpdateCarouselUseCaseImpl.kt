/*
 * Sets the user's selected carousel through the carousel service by wrapping an RxJava 1 chain in
 * an RxJava 2 Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService

/**
 * Makes the named carousel the user's current one.
 */
class ForceUpdateCarouselUseCaseImpl(private val mSessionService: SessionService,
                                     private val mAppDataService: AppDataService,
                                     private val mCarouselService: CarouselService) : ForceUpdateCarouselUseCase {

    /**
     * Runs strictly in order: EMH credentials, then only the first app load manager, then the
     * cached user type. first().toSingle() takes a single emission and errors if the observable
     * completes empty. The Completable finishes when setSelectedCarousel does and errors if any
     * step fails.
     */
    override fun forceCarouselUpdate(carouselState: String)
            = RxJavaInterop.toV2Completable(mSessionService.getCredentials(SessionService.CredentialsType.EMH).flatMapCompletable { credentials ->
        mAppDataService.loadAppLoadManager(false, false).first().toSingle().flatMapCompletable { appLoadManager ->
            mSessionService.getUserTypeCached().flatMapCompletable { userTypePermissions ->
                mCarouselService.setSelectedCarousel(
                        credentials,
                        userTypePermissions,
                        appLoadManager,
                        carouselState)
            }
        }
    })
}
