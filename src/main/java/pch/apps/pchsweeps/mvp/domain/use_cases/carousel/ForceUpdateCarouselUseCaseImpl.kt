package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService

/**
 * Its interface declares nothing, so callers need this concrete type to reach forceCarouselUpdate.
 */
class ForceUpdateCarouselUseCaseImpl(private val mSessionService: SessionService,
                                     private val mAppDataService: AppDataService,
                                     private val mCarouselService: CarouselService) : ForceUpdateCarouselUseCase {

    /**
     * Only the first app load manager emission is used; an empty stream ends in an error instead
     * of a result.
     */
    fun forceCarouselUpdate(carouselState: String)
            = mSessionService.getCredentials().flatMap { credentials ->
        mAppDataService.loadAppLoadManager(
                shouldInvalidate = false,
                shouldPersist = false).first().toSingle().flatMap { appLoadManager ->
            mSessionService.getUserTypeCached().flatMap { userTypePermissions ->
                mCarouselService.forceCarouselUpdate(
                        credentials,
                        userTypePermissions,
                        appLoadManager,
                        carouselState)
            }
        }
    }
}
